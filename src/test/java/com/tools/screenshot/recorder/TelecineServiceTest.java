/*
 * Drives TelecineService, the screen recorder, as the app starts it. ScreenshotTriggersService is
 * started with a projection grant built here, and its record action starts TelecineService.
 * Notification buttons are tapped by inflating the notification's RemoteViews and delivering the
 * start they cause. Shadows make the media scanner, and where asked MediaRecorder, behave as on a
 * device. The tests cover the countdown and settings, scaling to a camcorder profile,
 * re-preparing, each stop trigger and the saved-video notification, the overlays, pausing, codec
 * failure, interruption by the screenshot service, and a revoked grant.
 */
package com.tools.screenshot.recorder;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.display.DisplayManager;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.IMediaProjection;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.graphics.CanvasView;
import com.google.android.cameraview.CameraView;
import com.tools.screenshot.R;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.screenshot.ScreenshotTriggersService;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recorder as the app starts it: the screenshot service, holding the user's projection grant,
 * starts TelecineService on its record action; the buttons of the recorder's notification come
 * back to the service as its intents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TelecineServiceTest.DeviceMediaScanner.class)
public class TelecineServiceTest {
    /**
     * The content URI every scan reports; the saved-video notification's share and delete actions
     * must use exactly this.
     */
    static final Uri SCANNED = Uri.parse("content://media/external/video/media/7");

    Application app;
    SharedPreferences preferences;
    /**
     * Created by the first record() of a test only; later calls in the same test reuse it and so
     * keep its grant.
     */
    ServiceController<ScreenshotTriggersService> triggers;
    /**
     * The current recorder service; tap() delivers commands to it, so record() must have run
     * first.
     */
    ServiceController<TelecineService> controller;
    /**
     * Counts commands delivered to the recorder service: 1 at its start, then one more per tap.
     */
    int startId;

    /**
     * The device's media scanner: it indexes the file and answers with its row. (Robolectric's
     * only records the path and never answers.)
     */
    @Implements(MediaScannerConnection.class)
    public static class DeviceMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers at once, on the calling thread, and reports only the first path.
            callback.onScanCompleted(paths[0], SCANNED);
        }
    }

    /**
     * The device's MediaRecorder: it can only be stopped while it records. (Robolectric's stops in
     * any state.)
     */
    @Implements(MediaRecorder.class)
    public static class DeviceMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Stopping a recorder that is only prepared or already stopped throws here, so a
            // recorder stopped outside the recording state fails the test.
            if (getState() != STATE_RECORDING) throw new IllegalStateException("stop() in state " + getState());
            super.stop();
        }
    }

    /**
     * What the system's consent screen hands back: a projection token. The token's side of the
     * device is a stand-in; the one given here refuses to start, as a revoked grant does.
     */
    public static Intent projectionGrant(boolean revoked) {
        // A dynamic proxy implements IMediaProjection. Boolean methods return true and int methods
        // 0; others return null. When revoked, start throws.
        final IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    if (revoked && method.getName().equals("start")) throw new SecurityException("revoked");
                    final Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        final Binder binder = new Binder();
        // attachInterface makes queryLocalInterface on this binder return the proxy for that
        // descriptor, so code reading the grant gets the proxy back without any IPC.
        binder.attachInterface(token, "android.media.projection.IMediaProjection");
        final Bundle extras = new Bundle();
        // The grant is a Bundle extra holding the binder under the key the framework reads the
        // projection from.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The user let the app draw over other apps.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * The record action of the screenshot service (started once per test, with the grant), then
     * the recorder's start, which begins the countdown.
     */
    TelecineService record(boolean revokedGrant) {
        if (triggers == null) {
            // The projection start is delivered with start id 1; the record command then uses 2.
            triggers = Robolectric.buildService(ScreenshotTriggersService.class, ScreenshotTriggersService
                    .intentStartProjection(app, projectionGrant(revokedGrant), Activity.RESULT_OK)).create().startCommand(0, 1);
        }
        // withIntent swaps the intent on the same service instance, so the screenshot service that
        // holds the grant handles the record action.
        triggers.withIntent(ScreenshotTriggersService.intentRecord(app)).startCommand(0, 2);
        // The record action only asks the context to start TelecineService; that start is taken
        // off the shadow and built here, and startId is reset to 1.
        controller = Robolectric.buildService(TelecineService.class, nextStarted()).create().startCommand(0, startId = 1);
        return controller.get();
    }

    /**
     * Runs through the countdown (3 seconds unless set).
     */
    TelecineService recordAfterCountdown() {
        final TelecineService service = record(false);
        // 3000 ms of looper time runs the default countdown's three one-second steps, after which
        // the recorder must be running.
        idle(3000);
        assertTrue(service.recorder.isRunning());
        return service;
    }

    /**
     * The next start of TelecineService (the billing library binds its service too).
     */
    Intent nextStarted() {
        Intent intent;
        do {
            // Takes starts off the queue until one targets TelecineService, dropping the billing
            // library's and any other service's starts on the way.
            intent = shadowOf(app).getNextStartedService();
        } while (!new ComponentName(app, TelecineService.class).equals(intent.getComponent()));
        return intent;
    }

    public static void idle(long millis) {
        // idleFor moves the main looper's clock forward, running every task due within that time,
        // so countdowns and timers pass with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * For the encoders' and the commands' threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds 25 ms apart, about five seconds of real time, for work on the encoders'
        // and commands' threads; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    String status() {
        return ((TextView) recorderNotification().findViewById(R.id.status)).getText().toString();
    }

    View recorderNotification() {
        // The recorder's notification is the one posted under id 34240. Its custom RemoteViews are
        // inflated into a throwaway parent to reach its status text and buttons.
        final Notification notification = shadowOf(notifications()).getNotification(34240);
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    /**
     * A tap on a button of the recorder's notification; its intent reaches the service.
     */
    void tap(int buttonId) {
        // The inflated button fires its PendingIntent, which only records a service start.
        recorderNotification().findViewById(buttonId).performClick();
        // Delivering that start to the running service with the next startId, then idling,
        // completes the tap.
        controller.withIntent(nextStarted()).startCommand(0, ++startId);
        idle(0);
    }

    List<View> overlays() {
        final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // A copy of the views the window manager holds, which are the overlays the service has
        // added.
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
    }

    @SuppressWarnings("unchecked")
    <T extends View> T overlay(Class<T> type) {
        for (View view : overlays()) {
            // Returns the first overlay of that class, or null when none is showing.
            if (type.isInstance(view)) return (T) view;
        }
        return null;
    }

    View overlayWith(int id) {
        for (View view : overlays()) {
            // Searches each overlay's view tree and returns the view with that id itself, not the
            // overlay holding it.
            if (view.findViewById(id) != null) return view.findViewById(id);
        }
        return null;
    }

    static void touch(View view, int action, long time, float x, float y) {
        // Down time and event time are equal, with no meta state.
        final MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void countsDownThenRecordsTheScreenWithTheChosenSizeRatesAndFolder() {
        // pref_video_size "50" halves the screen size; the bit rate and frame rate are stored as
        // strings and must reach the recorder as integers.
        preferences.edit().putBoolean("pause_recording", false).putString("pref_video_size", "50")
                .putString("pref_video_bit_rate", "4000000").putString("pref_video_frame_rate", "24").commit();
        final TelecineService service = record(false);

        final List<String> counted = new ArrayList<>();
        // Reads the countdown once per second, before each one-second step.
        for (int i = 0; i < 3; i++) {
            counted.add(overlay(CountdownView.class).getText().toString());
            // 16 sp on a screen of twice the base density
            assertEquals(32f, overlay(CountdownView.class).getTextSize(), 0.01f);
            assertFalse(service.recorder.isRunning());
            idle(1000);
        }
        assertEquals(List.of("3", "2", "1"), counted);
        // After three steps the countdown overlay is gone.
        assertNull(overlay(CountdownView.class));

        assertFalse(shadowOf(service).isStoppedBySelf());
        // With pausing off, the recorder is the MediaProjection one.
        assertTrue(service.recorder instanceof MediaProjectionRecorder);
        // mediaRecorder is a private field of the recorder, read by reflection.
        final ShadowMediaRecorder mediaRecorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(service.recorder, "mediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mediaRecorder.getState());
        final DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        // The projection created a virtual display with this name for the recording.
        assertTrue(Arrays.stream(displays.getDisplays()).anyMatch(display -> display.getName().equals("ABScreenRecorder")));
        assertEquals(MediaRecorder.VideoSource.SURFACE, mediaRecorder.getVideoSource());
        // The host's display is 640x940 at this density.
        assertEquals(320, mediaRecorder.getVideoWidth());
        // Half of 640 by 940 gives 320 by 470.
        assertEquals(470, mediaRecorder.getVideoHeight());
        assertEquals(4000000, mediaRecorder.getVideoEncodingBitRate());
        assertEquals(24, mediaRecorder.getVideoFrameRate());
        // The file goes directly into the default video save folder with an .mp4 extension.
        assertTrue(mediaRecorder.getOutputPath().startsWith(VideoSaveLocationPreference.getDefaultSaveLocation() + "/"));
        assertTrue(mediaRecorder.getOutputPath().endsWith(".mp4"));
        // The notification's status text reads as recording.
        assertEquals(app.getString(R.string.recording), status());
    }

    /**
     * A tall screen (360x800) against a 640x360 camcorder profile: the height is the side that
     * exceeds the profile, so the recording is scaled down to fit it in the screen's shape.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aProfileSmallerThanTheScreenScalesTheRecordingDownToFitIt() {
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as back-facing and given a high-quality profile of 640x360 at
        // 4000000 bit/s and 30 fps.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_HIGH, 0, 0, 4000000, 30, 640, 360, 0, 0, 0, 0));
        preferences.edit().putBoolean("pause_recording", false).commit();
        final TelecineService service = recordAfterCountdown();

        final ShadowMediaRecorder mediaRecorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(service.recorder, "mediaRecorder"));
        // Fitting the 800 height to 640 scales by 640 / 800 = 0.8, so the width becomes 360 × 0.8
        // = 288 and the screen's shape is kept.
        assertEquals(288, mediaRecorder.getVideoWidth());
        assertEquals(640, mediaRecorder.getVideoHeight());
    }

    /**
     * A second prepare before the start replaces the recorder, the projection and its display.
     */
    @Test
    @Config(shadows = DeviceMediaRecorder.class)
    public void aSecondPrepareReleasesWhatTheFirstPrepared() {
        preferences.edit().putBoolean("pause_recording", false).commit();
        final TelecineService service = record(false);
        // prepare is called twice by hand, before any start.
        service.setUpRecorder();
        service.recorder.prepare();
        final MediaRecorder first = ReflectionHelpers.getField(service.recorder, "mediaRecorder");
        // Under DeviceMediaRecorder, a stop() on the first recorder, which was prepared but never
        // started, would throw here.
        service.recorder.prepare();

        assertFalse(shadowOf(service).isStoppedBySelf());
        // The first MediaRecorder ends released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
        final DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        // Only one virtual display with the recorder's name remains, so the first projection's
        // display went away with it.
        assertEquals(1, Arrays.stream(displays.getDisplays()).filter(display -> display.getName().equals("ABScreenRecorder")).count());
    }

    @Test
    public void stopsOnEachTriggerThenShowsTheSavedVideoToShareOrDelete() throws Exception {
        // Every stop trigger is on at once: screen off, shake, and a one-minute timer.
        preferences.edit().putBoolean("pause_recording", false).putBoolean("stop_on_screen_off", true)
                .putBoolean("shake_preference", true)
                .putBoolean("pref_stop_by_time", true).putInt("stop_by_timer_value_mins", 1).commit();
        final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The shake trigger needs an accelerometer registered before the recorder starts
        // listening.
        final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        final Map<String, Runnable> triggers = new LinkedHashMap<>();
        triggers.put("notification", () -> tap(R.id.stop));
        triggers.put("magic button", () -> {
            final View button = overlayWith(R.id.record_overlay_stop);
            final long now = SystemClock.uptimeMillis();
            // Two down-up taps 100 ms apart on the stop overlay.
            for (long tapAt : new long[]{now, now + 100}) {
                touch(button, MotionEvent.ACTION_DOWN, tapAt, 1, 1);
                touch(button, MotionEvent.ACTION_UP, tapAt + 10, 1, 1);
            }
        });
        triggers.put("shake", () -> {
            for (int i = 0; i < 10; i++) {
                // Ten readings of 30 on each axis, 50 ms apart in sensor nanoseconds.
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 30, 30})
                        .setTimestamp(i * 50_000_000L).build());
            }
        });
        // The 30 s idle below comes first, so the timer fires at a total of 90 s; a timer that
        // stopped the recording before 60 s would fail the running check.
        triggers.put("timer", () -> idle(60_000));
        triggers.put("screen off", () -> app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)));

        // LinkedHashMap keeps the triggers in insertion order. Each round records anew and
        // destroys its service, while the screenshot service and its grant are reused.
        for (Map.Entry<String, Runnable> trigger : triggers.entrySet()) {
            final TelecineService service = recordAfterCountdown();
            // Half the timer's minute passes first, showing that no trigger fires on its own.
            idle(30_000);
            assertTrue(trigger.getKey(), service.recorder.isRunning());
            trigger.getValue().run();
            waitFor(() -> shadowOf(service).isStoppedBySelf());
            assertFalse(trigger.getKey(), service.recorder.isRunning());
            // Stopping removes every overlay, the stop button included.
            assertTrue(trigger.getKey(), overlays().isEmpty());
            controller.destroy();
        }

        // The saved-video notification, posted under id 23423, is what the last round leaves.
        final Notification saved = shadowOf(notifications()).getNotification(23423);
        assertEquals(app.getString(R.string.notification_captured_title), saved.extras.getString(Notification.EXTRA_TITLE));
        // Tapping it opens the app on the videos drawer item.
        assertEquals(R.id.drawer_item_type_videos, shadowOf(saved.contentIntent).getSavedIntent().getIntExtra("OPEN_WITH", 0));
        final Intent share = shadowOf(saved.actions[0].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the scanned content URI, not the file path.
        assertEquals(SCANNED, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The second action deletes the scanned row through the content resolver and then cancels
        // the notification.
        saved.actions[1].actionIntent.send();
        waitFor(() -> shadowOf(app.getContentResolver()).getDeletedUris().contains(SCANNED));
        assertNull(shadowOf(notifications()).getNotification(23423));
    }

    /**
     * A finger's stroke from one point to another, or a tap where they are equal.
     */
    static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        final long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, now + 10, toX, toY);
        touch(view, MotionEvent.ACTION_UP, now + 20, toX, toY);
    }

    static int pixel(View view, int x, int y) {
        // Draws the view into a new bitmap of its own size, so the pixel shows what is drawn now,
        // after undo, redo or a colour change.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void togglesTheOverlaysFromTheNotificationDrawsAndCountsTheDuration() {
        // The camera permission and preference add the camera overlay; the duration preference
        // adds a TextView overlay.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        preferences.edit().putBoolean("pref_show_camera", true).putBoolean("pref_show_recording_duration", true).commit();
        recordAfterCountdown();
        // The first TextView overlay here is the duration counter.
        final TextView duration = overlay(TextView.class);
        assertEquals("00:00", duration.getText().toString());
        // It shows once the window's first frame is drawn.
        idle(2100);
        // After 2.1 s the counter shows two whole seconds.
        assertEquals("00:02", duration.getText().toString());

        assertNotNull(overlay(CameraView.class));
        // Each camera tap toggles its overlay: hidden, then shown again.
        tap(R.id.camera);
        assertNull(overlay(CameraView.class));
        tap(R.id.camera);
        assertNotNull(overlay(CameraView.class));
        // The overlay count with camera and duration showing; text and image toggled on and off
        // must come back to it.
        final int shown = overlays().size();
        tap(R.id.text);
        // A TextView overlay other than the duration, showing the app name.
        assertTrue(overlays().stream().anyMatch(view -> view instanceof TextView && view != duration
                && app.getString(R.string.app_name).equals(((TextView) view).getText().toString())));
        tap(R.id.image);
        assertNotNull(overlay(ImageView.class));
        tap(R.id.text);
        // A second tap on text and on image removes each again.
        tap(R.id.image);
        assertEquals(shown, overlays().size());
        assertNull(overlay(ImageView.class));

        tap(R.id.paint);
        // 100 ms of looper time after paint opens the canvas overlay and its toolbar.
        idle(100);
        final CanvasView canvas = overlay(CanvasView.class);
        // A horizontal line at y = 50 from x = 40 to 120, so x = 80 lies on it.
        stroke(canvas, 40, 50, 120, 50);
        // The first stroke uses this red.
        final int red = app.getColor(R.color.md_red_500);
        assertEquals(red, pixel(canvas, 80, 50));
        overlayWith(R.id.undo).performClick();
        // Undo removes the stroke, leaving transparent; redo restores it.
        assertEquals(Color.TRANSPARENT, pixel(canvas, 80, 50));
        overlayWith(R.id.redo).performClick();
        assertEquals(red, pixel(canvas, 80, 50));

        overlayWith(R.id.change_color).performClick();
        idle(100);
        // Red and green dragged to zero and blue to its maximum give pure blue, as Color.BLUE.
        for (int bar : new int[]{R.id.sb_red, R.id.sb_green, R.id.sb_blue}) {
            final View seekBar = overlayWith(bar);
            // Dragged to the bar's start, or to its end for blue.
            final float x = bar == R.id.sb_blue ? seekBar.getWidth() + 10 : -10;
            // A stroke that starts and ends at the same point is a tap at that spot on the bar.
            stroke(seekBar, x, seekBar.getHeight() / 2f, x, seekBar.getHeight() / 2f);
        }
        overlayWith(R.id.select).performClick();
        // Select closes the colour picker and paints the swatch in the chosen colour.
        assertNull(overlayWith(R.id.sb_red));
        assertEquals(Color.BLUE, ((ColorDrawable) overlayWith(R.id.change_color).getBackground()).getColor());
        // A second line at y = 150 is drawn in blue, while the earlier red line at y = 50 is left
        // as it was.
        stroke(canvas, 40, 150, 120, 150);
        assertEquals(Color.BLUE, pixel(canvas, 80, 150));
        assertEquals(red, pixel(canvas, 80, 50));

        // Paint tapped again hides the canvas and its toolbar.
        tap(R.id.paint);
        assertNull(overlay(CanvasView.class));
        assertNull(overlayWith(R.id.undo));
        tap(R.id.paint);
        // Once paint is reopened, its close button also removes it, leaving the earlier overlay
        // count.
        overlayWith(R.id.close).performClick();
        assertNull(overlay(CanvasView.class));
        assertEquals(shown, overlays().size());
    }

    @Test
    public void anUnstablePausableRecorderLeadsToTheScreenThatTurnsPausingOff() throws Exception {
        // Recording audio with pausing left at its default gives the pausable recorder, whose
        // audio encoder is set up to fail.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        preferences.edit().putBoolean("record_audio", true).commit();
        // The device's audio codec breaks down on the microphone's first samples.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
            // The encoder throws on its first buffers.
            throw new IllegalStateException("codec failed");
        }));
        final TelecineService service = record(false);
        idle(3000);
        // The failure on the encoder's thread stops the service and clears the overlays.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(overlays().isEmpty());

        // The failure notification is posted under the pausable recorder's own notification id.
        final Notification failed = shadowOf(notifications()).getNotification(MediaMuxerScreenRecorder.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.recorder_failed), failed.extras.getString(Notification.EXTRA_TITLE));
        final Intent open = shadowOf(failed.contentIntent).getSavedIntent();
        // The error screen is opened twice from the same saved intent, once per button.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            final Activity screen = Robolectric.buildActivity(PauseableRecoderErrorHandlerActivity.class, open).setup().get();
            // Opening the screen cancels the failure notification.
            assertNull(shadowOf(notifications()).getNotification(MediaMuxerScreenRecorder.NOTIFICATION_ID));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle(0);
            assertTrue(screen.isFinishing());
            // Negative leaves pausing on, so it reads true; positive turns it off.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, preferences.getBoolean("pause_recording", true));
        }
        // The toast from the positive choice is the last one shown.
        assertEquals(app.getString(R.string.disabled_pause_rec), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pausesAndResumesThePausableRecordingFromTheNotificationAndTheMagicButton() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        preferences.edit().putBoolean("record_audio", true).commit();
        // The microphone hands over its samples as they come, a frame each 20 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                try {
                    // Each read blocks 20 ms and then returns as many bytes as asked; an interrupt
                    // ends the read with 0 bytes.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });
        final TelecineService service = recordAfterCountdown();
        assertTrue(service.recorder instanceof MediaMuxerScreenRecorder);
        // The output path from the recorder's configuration; its growing size shows that data is
        // being written.
        final File video = new File(service.recorder.getConfiguration().getOutputFile());
        waitFor(() -> video.length() > 0);

        // The play_pause button pauses, and the status text changes to paused.
        tap(R.id.play_pause);
        assertEquals(app.getString(R.string.paused), status());
        Thread.sleep(100);
        final long paused = video.length();
        Thread.sleep(300);
        // 100 ms lets writes already under way land; 300 ms more with no growth shows nothing is
        // written while paused.
        assertEquals(paused, video.length());

        final long now = SystemClock.uptimeMillis();
        // A single tap on the stop overlay resumes a paused recording instead of stopping it.
        touch(overlayWith(R.id.record_overlay_stop), MotionEvent.ACTION_DOWN, now, 1, 1);
        touch(overlayWith(R.id.record_overlay_stop), MotionEvent.ACTION_UP, now + 10, 1, 1);
        idle(400);
        assertEquals(app.getString(R.string.recording), status());
        // The file grows again once recording resumes.
        waitFor(() -> video.length() > paused);

        tap(R.id.stop);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // A saved-video notification follows the stop.
        assertNotNull(shadowOf(notifications()).getNotification(23423));
    }

    @Test
    public void theScreenshotServiceStartingDuringTheCountdownEndsTheRecorderWithoutRecording() {
        final TelecineService service = record(false);
        idle(1000);
        // One second into the countdown, creating the screenshot service again ends the recorder
        // at once.
        Robolectric.buildService(ScreenshotTriggersService.class).create();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(overlays().isEmpty());
        idle(5000);
        // Five more seconds would have ended the countdown, yet the recorder never starts.
        assertFalse(service.recorder.isRunning());
        // Its muxer is never created.
        assertNull(ReflectionHelpers.getField(service.recorder, "muxer"));
    }

    @Test
    public void aRefusedGrantFailsTheRecordingWithANotificationThatOpensTheFaq() {
        preferences.edit().putBoolean("pause_recording", false).commit();
        // The revoked grant makes the projection's start throw when the countdown ends.
        final TelecineService service = record(true);
        idle(3000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(overlays().isEmpty());
        // The failure notification, posted under id 34242, is titled as a failed recording.
        final Notification failed = shadowOf(notifications()).getNotification(34242);
        assertEquals(app.getString(R.string.recorder_failed), failed.extras.getString(Notification.EXTRA_TITLE));
        // Tapping it opens the app on the FAQ drawer item.
        assertEquals(R.id.drawer_item_type_faq, shadowOf(failed.contentIntent).getSavedIntent().getIntExtra("OPEN_WITH", 0));
    }
}
