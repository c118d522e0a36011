/*
 * Drives ScreenshotTriggersService through Robolectric the way the app starts it: start() sets the
 * save folder, opens home asking for the service, answers the consent request with a projection
 * grant, and builds the service from the intent home started. Each test then triggers captures
 * through a notification tap, the overlay button, a shake or a system screenshot, feeds frames
 * with ScreenFrames.draw, and checks saved files, notifications and started activities. Captures
 * finish asynchronously, so checks poll with waitFor and move time on with idle. start() must run
 * before tapNotification, edited and overlay, since they use controller and service.
 */
package com.tools.screenshot.screenshot;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.ui.MainActivity;
import com.tools.screenshot.ui.edit.image.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.tools.screenshot.recorder.TelecineServiceTest.idle;
import static com.tools.screenshot.recorder.TelecineServiceTest.projectionGrant;
import static com.tools.screenshot.recorder.TelecineServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screenshot service as the app starts it: home, opened to capture, asks the screenshot
 * manager to start, which asks the system for the capture consent and starts the service with it.
 * The screen itself is the device's part (ScreenFrames).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenFrames.class)
public class ScreenshotTriggersServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Every capture saves here; saved() expects exactly one file, so edited() deletes each image
     * before the next capture.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Shots");
    /**
     * Both are null until start() sets them.
     */
    ServiceController<ScreenshotTriggersService> controller;
    ScreenshotTriggersService service;

    ScreenshotTriggersService start() {
        // commit writes synchronously, so the folder is stored before home starts the service.
        preferences.edit().putString("screenshot_output_dir", folder.getPath()).commit();
        final MainActivity home = (MainActivity) Home.open(new Intent(app, MainActivity.class)
                .putExtra("OPEN_WITH", R.id.drawer_item_type_triggers).putExtra("START_SERVICE", true));
        // Answering home's consent request with RESULT_OK and a grant is what makes home start the
        // service.
        final ShadowActivity.IntentForResult consent = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, projectionGrant(false));
        // Leaves later getNextStartedActivity checks seeing only what a capture opens.
        shadowOf(app).clearNextStartedActivities();
        // Start id 1 for the first command; tapNotification delivers the next one as id 2.
        controller = Robolectric.buildService(ScreenshotTriggersService.class, started()).create().startCommand(0, 1);
        return service = controller.get();
    }

    /**
     * Consumes and skips started services of other classes, returning the next intent for
     * ScreenshotTriggersService, or null once the queue is empty.
     */
    Intent started() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !new ComponentName(app, ScreenshotTriggersService.class).equals(intent.getComponent()));
        return intent;
    }

    /**
     * Null while no notification with that id is posted, which is what the tests poll on.
     */
    Notification notification(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    /**
     * A tap on the service's notification, delivered to the service.
     */
    void tapNotification() throws Exception {
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        // The content intent only queues a service start; the controller delivers it to the same
        // service instance.
        controller.withIntent(started()).startCommand(0, 2);
    }

    /**
     * The one PNG in the save folder, of the screen's size and pixels, under the configured name.
     */
    File saved() {
        assertEquals(1, folder.listFiles().length);
        final File image = folder.listFiles()[0];
        // The name must be the prefix, four digits, then five underscore-led pairs of digits, then
        // .png.
        assertTrue(image.getName(), image.getName().matches("ScreenshotCapture_\\d{4}(_\\d\\d){5}\\.png"));
        final Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        // A width equal to the display's shows the PADDING columns were cut off; the last column
        // still being SCREEN shows the pixels came from the frame.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
        assertEquals(ScreenFrames.SCREEN, bitmap.getPixel(bitmap.getWidth() - 1, 0));
        return image;
    }

    /**
     * The edit screen opens with the saved image, which is then taken away for the next capture
     * once this one has ended.
     */
    void edited() throws Exception {
        // The editor is started only after the save completes in the background, so it is polled
        // for.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        final Intent edit = shadowOf(app).getNextStartedActivity();
        final File image = saved();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(image.getPath(), edit.getStringExtra("IMAGE"));
        // Removing the image keeps saved()'s one-file count true for the next capture.
        assertTrue(image.delete());
        // The next trigger can only start a new capture once this one ends, so the test waits for
        // that and then runs what is posted.
        waitFor(() -> !ReflectionHelpers.<Boolean>callInstanceMethod(service.screenshoter, "isCapturing"));
        idle(0);
    }

    /**
     * Finds the attached window holding the trigger button, or null when the overlay is off the
     * screen.
     */
    View overlay() {
        final ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        return windows.getViews().stream().filter(view -> view.findViewById(R.id.trigger_button) != null).findFirst().orElse(null);
    }

    @Test
    public void startsWithTheConsentAndStopsFromItsNotification() throws Exception {
        start();
        // The service records that it runs in the preferences and clears that when stopped.
        assertTrue(preferences.getBoolean("is_service_running_preference", false));
        final Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.click_to_capture), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The stop action is the last of the notification's actions.
        final Notification.Action stop = notification.actions[notification.actions.length - 1];
        assertEquals(app.getString(R.string.stop), stop.title.toString());

        stop.actionIntent.send();
        idle(0);
        assertEquals(new ComponentName(app, ScreenshotTriggersService.class), shadowOf(app).getNextStoppedService().getComponent());
        assertFalse(preferences.getBoolean("is_service_running_preference", true));
        // Foreground is only reported stopped once onDestroy has run.
        controller.destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void eachTriggerSavesThePngThenOpensTheEditor() throws Exception {
        // Overlay permission lets the service add its button window.
        ShadowSettings.setCanDrawOverlays(true);
        final SensorManager sensors = app.getSystemService(SensorManager.class);
        final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // A 2 s delay, so the capture must not begin before 2000 ms have passed.
        preferences.edit().putFloat("delay_before_screenshot", 2f).putBoolean("overlay_button_preference", true)
                .putBoolean("shake_preference", true).putBoolean("play_sound_after_capture", true).commit();
        // the click sound lasts 100 ms
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.click), new ShadowMediaPlayer.MediaInfo(100, 0));
        final List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Keeps the shadow of every MediaPlayer created, so the sounds played can be counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        start();

        tapNotification();
        idle(1999);
        // At 1999 ms no virtual display exists yet; one more millisecond reaches the delay.
        assertNull(ReflectionHelpers.getField(service.screenshoter, "virtualDisplay"));
        idle(1);
        ScreenFrames.draw(service.screenshoter, 2);
        edited();
        // The 100 ms click ends here, after which its player must have been released.
        idle(100);
        assertEquals(1, sounds.size());
        assertEquals("the played sound's player is freed", ShadowMediaPlayer.State.END, sounds.get(0).getState());

        // The overlay button asks what to do; it is off the screen while the screen is captured.
        overlay().performClick();
        overlay().findViewById(R.id.capture).performClick();
        // The overlay is removed while the screen is captured, then comes back after the edit.
        assertNull(overlay());
        ScreenFrames.draw(service.screenshoter, 2);
        edited();
        assertNotNull(overlay());

        // Eight accelerometer readings 50 ms apart (timestamps in nanoseconds), with 30 on every
        // axis, make the shake.
        for (int i = 0; i < 8; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i * 50_000_000L).setValues(new float[]{30, 30, 30}).build());
        }
        ScreenFrames.draw(service.screenshoter, 2);
        edited();

        // The buttons combo: the system saves its screenshot and the media store indexes it, a
        // moment later. (The observer's folders were fixed when its class was loaded, in the
        // storage of the test that ran first.)
        final File shot = new File(ReflectionHelpers.<String>getStaticField(LatestScreenshotObserver.class, "picturesDir"), "Screenshots/Screenshot_1.png");
        // mkdirs returns false when the folder already exists, so either outcome is accepted.
        assertTrue(shot.getParentFile().mkdirs() || shot.getParentFile().isDirectory());
        final Bitmap screen = Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        screen.eraseColor(ScreenFrames.SCREEN);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, shot.getName());
        // The row is inserted with only its name, then updated with the path and time and
        // announced, which is when the observer finds it.
        final Uri indexed = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        row.put(MediaStore.Images.Media.DATA, shot.getPath());
        // DATE_ADDED is in seconds; this sets it 5 s after now.
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + 5);
        app.getContentResolver().update(indexed, row, null, null);
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle(0);
        edited();
        // Once its copy is edited, the system's own screenshot is removed.
        assertFalse(shot.exists());
    }

    @Test
    public void savedSilentlyTheNotificationSharesOrDeletesTheImage() throws Exception {
        // On a device the save folder lies in the external storage that FileProvider shares from;
        // FileProvider keeps the roots an earlier test saw. Another app takes shared images.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        final ComponentName otherApp = new ComponentName("org.example.chat", "org.example.chat.Share");
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // An activity taking ACTION_SEND of images gives the share a target.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(otherApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(otherApp, filter);
        // Saving silently posts notification 102 instead of opening the editor, as the null
        // started activity checks.
        preferences.edit().putBoolean(app.getString(R.string.pref_save_screenshot_silently), true).commit();
        start();

        tapNotification();
        // draw needs the capture's virtual display, so time is moved on first.
        idle(500);
        ScreenFrames.draw(service.screenshoter, 2);
        waitFor(() -> notification(102) != null);
        final File image = saved();
        final Notification saved = notification(102);
        assertEquals(app.getString(R.string.screenshot_saved), saved.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The share action starts an activity carrying the send intent in EXTRA_INTENT, whose
        // stream URI ends in the saved file's name, and cancels notification 102.
        saved.actions[0].actionIntent.send();
        idle(0);
        final Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(image.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertNull(notification(102));

        // The delete action removes the file in the background, so the test waits for it.
        saved.actions[1].actionIntent.send();
        waitFor(() -> !image.exists());
    }

    @Test
    public void screenOffStopsTheServiceWhenSet() {
        start();
        // Without the preference, a screen-off broadcast leaves the service running.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(shadowOf(app).getNextStoppedService());

        preferences.edit().putBoolean("stop_service_on_phone_lock", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertEquals(new ComponentName(app, ScreenshotTriggersService.class), shadowOf(app).getNextStoppedService().getComponent());
    }

    /**
     * Four frames fail to be saved into an unmounted storage; the fifth gives up and tells.
     */
    @Test
    public void anUnwritableStorageGivesItsNotification() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // A plain file where the folder should be means the folder cannot be created.
        assertTrue(folder.createNewFile());
        start();
        tapNotification();
        idle(500);
        // Five frames are drawn: four failed saves and the fifth that gives up.
        ScreenFrames.draw(service.screenshoter, 5);
        waitFor(() -> notification(104) != null);
        final Notification failed = notification(104);
        assertEquals(app.getString(R.string.failed_to_save_image), failed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.external_storage_not_available), failed.extras.getString(Notification.EXTRA_TEXT));
        // A failed save opens no editor.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
