/*
 * Robolectric tests that open the triggers screen inside the home activity and check that each
 * control both stores its preference and changes the running screenshot service. Every test calls
 * open first, which stores the capture-check result and builds the activity; start and runService
 * then click the toggle, answer the capture consent with RESULT_OK and build the service from the
 * intent the fragment started. The helpers share the default preferences, the shadow application's
 * queues of started and stopped services, and the main looper. Each UI action is followed by idle
 * so that posted work runs before the asserts.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.screenshot.ScreenshotTriggersService;
import com.tools.screenshot.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The triggers screen as the home screen opens it, with the screenshot service it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class TriggersFragmentTest {

    /**
     * Both storage permissions, in the same order as the names and the two results that
     * answerStorage sends back.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences the fragment and the service read and write. Tests seed them before open and
     * read them back after clicks, under the same keys the code uses.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Reassigned by every open call, so the helpers always act on the newest activity and
     * fragment.
     */
    private MainActivity activity;
    private TriggersFragment fragment;

    @Test
    public void startsAndStopsTheServiceWithTheButton() throws Exception {
        // Granted before the click so that start finds the capture consent as the next activity
        // for result, and not a permission request.
        shadowOf(app).grantPermissions(STORAGE);
        open(true);
        assertEquals(string(R.string.start_service), fragment.serviceToggleButton.getText());

        // The label only changes once the service has started, so it is checked after runService
        // and not after the click.
        runService();
        assertEquals(string(R.string.stop_service), fragment.serviceToggleButton.getText());
        assertTrue(shows(string(R.string.service_started_successfully)));
        // The ads fail to load: the container keeps the button and the four panels only.
        assertEquals(5, fragment.containerMain.getChildCount());

        // A click while the service runs stops it; the stop is read from the shadow's queue of
        // stopService calls.
        fragment.serviceToggleButton.performClick();
        idle();
        assertEquals(ScreenshotTriggersService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(string(R.string.start_service), fragment.serviceToggleButton.getText());

        // Stopped from the service's notification instead, the button follows too.
        final Notification notification = shadowOf(runService().get()).getLastForegroundNotification();
        // The test relies on the stop action being the notification's last one. Sending its
        // PendingIntent reaches the app as a tap on that action would.
        notification.actions[notification.actions.length - 1].actionIntent.send();
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertEquals(string(R.string.start_service), fragment.serviceToggleButton.getText());
    }

    @Test
    public void startAsksForStorageAndCaptureConsent() {
        // No storage grant here, so the first click must lead to the permission request and not to
        // the consent.
        open(true);
        fragment.serviceToggleButton.performClick();
        idle();
        // answerStorage consumes the request itself, so a null here means a denial started no
        // consent screen.
        answerStorage(PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Granted in the system's dialog the next time: the capture consent is asked, and refused.
        fragment.serviceToggleButton.performClick();
        idle();
        // The grant is set on the shadow application as well as in the reply, so later permission
        // checks agree with the dialog's answer.
        shadowOf(app).grantPermissions(STORAGE);
        answerStorage(PackageManager.PERMISSION_GRANTED);
        final ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelled with no data: the service must not start, the toggle keeps its start label,
        // and a retry message shows.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        idle();
        // started drains the whole started-service queue, so null means the screenshot service was
        // never started.
        assertNull(started(ScreenshotTriggersService.class));
        assertEquals(string(R.string.start_service), fragment.serviceToggleButton.getText());
        assertTrue(shows(string(R.string.plz_try_again)));
    }

    @Test
    public void overlayButtonPanelSetsTheServicesButton() {
        shadowOf(app).grantPermissions(STORAGE);
        open(true);
        runService();
        // Every panel reuses the same expansion-panel ids, so lookups go through the panel's root
        // to reach the right view.
        final View panel = activity.findViewById(R.id.overlay_button);
        panel.findViewById(R.id.expansion_panel_positive).performClick();
        assertTrue(preferences.getBoolean("overlay_button_preference", false));
        assertEquals(string(R.string.on), text(panel, R.id.expansion_panel_subtitle));
        final View overlay = overlay();
        assertNotNull(overlay);

        // drag reports the change as coming from the user, so the fragment's listener saves it to
        // preferences.
        drag(fragment.seekBarOverlaySize, 100);
        drag(fragment.seekBarOverlayOpacity, 40);
        assertEquals(100, preferences.getInt("overlay_button_size_preference", 0));
        assertEquals(40, preferences.getInt("overlay_button_opacity_preference", 0));
        final View button = overlay.findViewById(R.id.trigger_button);
        // A size of 100 is expected to give a 72 dp button, in pixels at the test display's
        // density; for example, 144 at density 2.0.
        assertEquals(Math.round(72 * app.getResources().getDisplayMetrics().density),
                button.getLayoutParams().width);
        // Opacity 40 gives an alpha of 0.4, that is progress divided by 100.
        assertEquals(0.4f, button.getAlpha(), 0.001f);

        // Asked on tap: the chooser opens; choosing a fixed action closes it.
        overlay.performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.action_chooser).getVisibility());
        panel.findViewById(R.id.on_overlay_click_screenshot).performClick();
        // The chosen action is stored by its name, and the open chooser closes.
        assertEquals("SCREENSHOT", preferences.getString("pref_on_overlay_click_action", null));
        assertEquals(View.GONE, overlay.findViewById(R.id.action_chooser).getVisibility());

        // A second click on the positive button turns the overlay off; overlay() returning null
        // shows that its window was removed.
        panel.findViewById(R.id.expansion_panel_positive).performClick();
        assertEquals(string(R.string.off), text(panel, R.id.expansion_panel_subtitle));
        assertNull(overlay());
    }

    @Test
    public void notificationPanelSetsTheServicesNotification() {
        shadowOf(app).grantPermissions(STORAGE);
        open(true);
        final ScreenshotTriggersService service = runService().get();
        // The notification trigger is on by default, so the foreground notification's text invites
        // a tap.
        assertEquals(string(R.string.click_to_capture), text(shadowOf(service).getLastForegroundNotification()));

        // Turning the trigger off keeps the foreground notification but changes its text to say
        // the service is running.
        activity.findViewById(R.id.notification).findViewById(R.id.expansion_panel_positive).performClick();
        assertFalse(preferences.getBoolean("notification_preference", true));
        assertEquals(string(R.string.is_running), text(shadowOf(service).getLastForegroundNotification()));

        // performClick flips the switch and runs its listener, so the running service swaps in the
        // transparent small icon.
        fragment.switchHideNotificationIcon.performClick();
        assertTrue(preferences.getBoolean("hide_notification_icon_preference", false));
        assertEquals(R.mipmap.ic_stat_image_camera_transparent,
                shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
    }

    @Test
    public void shakePanelSetsTheServicesShakeTrigger() {
        // The shadow sensor manager lets the test register an accelerometer and push events to
        // whatever listeners the service registers.
        final ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before open so that the accelerometer already exists when the service enables the
        // trigger.
        sensors.addSensor(accelerometer);
        shadowOf(app).grantPermissions(STORAGE);
        open(true);
        runService();
        final View panel = activity.findViewById(R.id.shake_device);
        panel.findViewById(R.id.expansion_panel_positive).performClick();
        assertTrue(preferences.getBoolean("shake_preference", false));
        // Exactly one listener: the service registered once for the enabled trigger.
        assertEquals(1, sensors.getListeners().size());

        panel.findViewById(R.id.on_shake_record).performClick();
        panel.findViewById(R.id.expansion_panel_title).performClick();
        // Position 2 is expected to store a force of 15; panelsShowTheStoredValues checks the same
        // mapping the other way round. idle lets the spinner's posted selection callback run.
        fragment.spinnerShakeForce.setSelection(2);
        idle();
        assertEquals("RECORD", preferences.getString("pref_on_shake_action", null));
        assertEquals(15, preferences.getInt("shake_force_preference", 0));
        // A medium shake no longer counts; a hard one starts the recorder.
        shake(sensors, accelerometer, 1, 14);
        assertNull(started(TelecineService.class));
        // Seconds 1 and 2 keep the two bursts apart: 1.00 to 1.35 s, then 2.00 to 2.35 s. Only the
        // burst at 16, above the stored 15, starts the recorder.
        shake(sensors, accelerometer, 2, 16);
        assertNotNull(started(TelecineService.class));

        panel.findViewById(R.id.expansion_panel_positive).performClick();
        // Turning the trigger off unregisters the service's sensor listener.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void buttonsComboPanelSetsTheServicesObserver() {
        shadowOf(app).grantPermissions(STORAGE);
        open(true);
        runService();
        // Counted after the service has started, so the baseline holds its observers on the
        // external images URI; turning the combo off must remove exactly one.
        final int observers = observers();
        final View panel = activity.findViewById(R.id.buttons_combo);
        panel.findViewById(R.id.expansion_panel_positive).performClick();
        assertFalse(preferences.getBoolean("buttons_combo_preference", true));
        // The positive button's label flips so that it now offers to turn the combo back on.
        assertEquals(string(R.string.turn_on), text(panel, R.id.expansion_panel_positive));
        assertEquals(observers - 1, observers());
        panel.findViewById(R.id.expansion_panel_positive).performClick();
        assertEquals(observers, observers());
    }

    @Test
    public void panelsShowTheStoredValues() {
        // Written and committed before open, so the panels must show these values when they first
        // bind.
        preferences.edit().putBoolean("shake_preference", true).putInt("shake_force_preference", 15)
                .putString("pref_on_shake_action", "RECORD")
                .putString("pref_on_overlay_click_action", "SCREENSHOT")
                .putInt("overlay_button_size_preference", 0).putInt("overlay_button_opacity_preference", 60)
                .putBoolean("hide_notification_icon_preference", true).commit();
        open(true);
        final View shake = activity.findViewById(R.id.shake_device);
        assertEquals(string(R.string.on), text(shake, R.id.expansion_panel_subtitle));
        assertEquals(string(R.string.turn_off), text(shake, R.id.expansion_panel_positive));
        // No overlay preference is stored, so that panel falls back to off.
        assertEquals(string(R.string.off), text(activity.findViewById(R.id.overlay_button), R.id.expansion_panel_subtitle));
        assertEquals(2, fragment.spinnerShakeForce.getSelectedItemPosition());
        assertEquals(R.id.on_shake_record, fragment.onShakeRadioGroup.getCheckedRadioButtonId());
        assertEquals(R.id.on_overlay_click_screenshot, fragment.overlayClickRadioGroup.getCheckedRadioButtonId());
        assertEquals(60, fragment.seekBarOverlayOpacity.getProgress());
        assertEquals(0.6f, fragment.imageViewOverlay.getAlpha(), 0.001f);
        assertEquals(Math.round(24 * app.getResources().getDisplayMetrics().density),
                fragment.imageViewOverlay.getLayoutParams().width);
        assertTrue(fragment.switchHideNotificationIcon.isChecked());
        // Showing them wrote nothing back.
        assertEquals(15, preferences.getInt("shake_force_preference", 0));
    }

    @Test
    public void devicesThatCannotCaptureGetTheButtonsComboAndTheMessage() {
        // With a stored false, only the buttons combo panel exists, and a message explains why.
        open(false);
        assertNotNull(activity.findViewById(R.id.buttons_combo));
        assertNull(activity.findViewById(R.id.overlay_button));
        assertNull(activity.findViewById(R.id.notification));
        assertNull(activity.findViewById(R.id.shake_device));
        // Searched from the decor view, since the message view is found from the window's root and
        // not from the fragment.
        assertEquals(string(R.string.unsupported_device), text(activity.getWindow().getDecorView(), R.id.label_reason));

        // The message's action button dismisses it.
        activity.findViewById(R.id.action).performClick();
        assertNull(activity.findViewById(R.id.label_reason));
        // Such a device starts the service at once, and the buttons combo opens with its steps.
        shadowOf(app).grantPermissions(STORAGE);
        fragment.serviceToggleButton.performClick();
        idle();
        // There is no consent step on such a device: the service start is in the queue right after
        // the click.
        assertNotNull(started(ScreenshotTriggersService.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trigger_steps).getVisibility());

        // Before Lollipop the message offers help with rooting instead. Only this host runs no such
        // platform, so the app's version check alone is set back while the screen is made.
        final int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        // commitNow builds the fragment synchronously, so its version check runs while SDK_INT is
        // still 19.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, new TriggersFragment()).commitNow();
        // Restored at once, so that the rest of the test and the runner see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        assertEquals(string(R.string.device_not_rooted), text(activity.getWindow().getDecorView(), R.id.label_reason));
        activity.findViewById(R.id.action).performClick();
        // On the older level, the action opens a page whose data holds the rooting query.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("how%20to%20root"));
        activity.findViewById(R.id.close).performClick();
        assertNull(activity.findViewById(R.id.label_reason));

        // A fresh activity shows the message again until dont_show_again is pressed; after that,
        // the next open shows none, so the choice is stored.
        open(false);
        activity.findViewById(R.id.dont_show_again).performClick();
        assertNull(activity.findViewById(R.id.label_reason));
        open(false);
        assertNull(activity.findViewById(R.id.label_reason));
    }

    /**
     * Opens the home screen with the capture check's result stored as the device check stores it.
     */
    private void open(boolean canCapture) {
        // Committed before the activity is built, so the fragment reads this value during setup.
        preferences.edit().putBoolean("root_status", canCapture).commit();
        // setup moves the activity through create, start and resume, and makes it visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Looked up by its container id; the cast expects home to show the triggers screen by
        // default.
        fragment = (TriggersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Clicks start and gives the capture consent as the system would; returns the service's start.
     */
    private Intent start() {
        // Storage must already be granted; otherwise the next activity for result would be the
        // permission request, not the consent.
        fragment.serviceToggleButton.performClick();
        idle();
        final ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_OK with an empty Intent as data is the consent the fragment waits for before it
        // starts the service.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        idle();
        // Returns null if no screenshot service start was queued; runService would then build the
        // service with a null intent.
        return started(ScreenshotTriggersService.class);
    }

    /**
     * Answers the storage permission request as the system's dialog does.
     */
    private void answerStorage(int result) {
        // The permission request is recorded as an activity for result. The reply carries the
        // request-permission extras, one result per name, so the activity reads it as the dialog's
        // answer.
        final ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
        idle();
    }

    private ServiceController<ScreenshotTriggersService> runService() {
        // startCommand(0, 1) passes flags 0 and start id 1. idle then runs the work that onCreate
        // and onStartCommand posted.
        final ServiceController<ScreenshotTriggersService> controller =
                Robolectric.buildService(ScreenshotTriggersService.class, start()).create().startCommand(0, 1);
        idle();
        return controller;
    }

    /**
     * Drains the queue until it finds a match and discards every start it skips, so two calls
     * never return the same start. Starts without a component are passed over.
     */
    private Intent started(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The service's overlay window, if one is shown.
     */
    private View overlay() {
        // getViews lists the views added through the window manager; the overlay is the one that
        // holds trigger_button.
        final ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.trigger_button) != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Counts the content observers registered on the external images URI, which the buttons combo
     * test compares before and after.
     */
    private int observers() {
        return shadowOf(app.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size();
    }

    /**
     * Moves the seek bar as a user's drag does.
     */
    private static void drag(SeekBar seekBar, int progress) {
        // setProgressInternal is declared on ProgressBar and takes the progress, fromUser set to
        // true and animate set to false. setProgress would pass fromUser as false, which the
        // fragment's listener treats differently.
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, seekBar, "setProgressInternal",
                ClassParameter.from(int.class, progress), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false));
    }

    /**
     * Eight samples over 350 ms, each of the given acceleration, from the given second on.
     */
    private static void shake(ShadowSensorManager sensors, Sensor sensor, int second, float acceleration) {
        // Worked example for second 2: timestamps run from 2,000,000,000 to 2,350,000,000 ns in 50
        // ms steps, and only the x axis carries the acceleration.
        for (int i = 0; i < 8; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setTimestamp(second * 1_000_000_000L + i * 50_000_000L)
                    .setValues(new float[]{acceleration, 0, 0}).build());
        }
        idle();
    }

    private static String text(Notification notification) {
        // Throws NullPointerException if the notification has no text extra.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private boolean shows(String text) {
        final ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case,
        // anywhere in the window.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    private String string(int id) {
        return app.getString(id);
    }

    private static void idle() {
        // Runs every task that is due on the main looper; posted callbacks don't run until this is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
