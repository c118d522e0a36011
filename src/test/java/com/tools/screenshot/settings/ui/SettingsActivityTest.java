/*
 * Robolectric tests of the settings activity, driven only through the Screens helpers on a tall
 * screen. One test taps rows on each tab and reads the values back through the settings classes,
 * one follows the result the activity hands home after a theme or language change, and one stores
 * a false root_status first and checks which options remain. Values are read only after the taps,
 * which have already drained the looper.
 */
package com.tools.screenshot.settings.ui;

import ab.preferences.SimpleSharedPreferences;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.MainActivity;
import com.tools.screenshot.ui.settings.SettingsModule_AppSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static com.tools.screenshot.settings.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsActivityTest {

    /**
     * Opens home, taps Settings in its drawer and starts the settings activity with the very
     * intent home started, so it launches as home launches it.
     */
    private SettingsActivity openFromDrawer() {
        return open(SettingsActivity.class, settingsFromDrawer(open(MainActivity.class, null)));
    }

    /**
     * Each tab lists its rows; a switch, a list, a seek bar and the folder are stored and read
     * back by the settings classes. A folder that cannot be made is refused.
     */
    @Test
    public void tabsListAndStoreTheirPreferences() throws Exception {
        final SettingsActivity settings = openFromDrawer();
        // Each title must be shown on the first tab without any tab tap.
        for (String title : new String[]{"Theme", "Language", "Notification priority", "Start on boot", "Stop on lock", "Overlay button in notification"}) {
            assertNotNull(title, find(settings.getWindow().getDecorView(), title));
        }
        // The switch starts off, so one tap turns it on and autoStart reads true.
        tap(settings, "Start on boot");
        tap(settings, "Notification priority");
        choose("High");
        assertTrue(settings(SettingsModule_AppSettingsFactory::create).autoStart());
        // The "High" entry is stored so that notificationPriority returns 1.
        assertEquals(1, settings(SettingsModule_AppSettingsFactory::create).notificationPriority());

        // Tab labels are not list rows, so tap climbs to the clickable tab and clicks it.
        tap(settings, "Screenshot");
        tap(settings, "Image format");
        choose("jpg");
        // The seek bar is kept to compare its progress with the stored delay later.
        final SeekBar delay = stepSeekBar(settings, "Delay");
        tap(settings, "Vibrate");
        final ScreenshotSettings screenshot = settings(SettingsModule_ScreenshotSettingsFactory::create);
        final File before = screenshot.saveLocation();
        // A plain file is created so that a folder asked for beneath it cannot be made.
        final File notAFolder = new File(context().getFilesDir(), "file");
        assertTrue(notAFolder.createNewFile());
        tap(settings, "Save location");
        type(new File(notAFolder, "shots").getPath());
        // The refusal shows a toast and leaves the stored location as it was.
        assertEquals("Could not create that folder", ShadowToast.getTextOfLatestToast());
        assertEquals(before, screenshot.saveLocation());
        final File folder = new File(context().getFilesDir(), "shots");
        tap(settings, "Save location");
        type(folder.getPath());
        assertEquals(Bitmap.CompressFormat.JPEG, screenshot.compressFormat());
        // The one key step must leave the progress above 5.
        assertTrue(delay.getProgress() > 5);
        // The delay is progress times 100 ms; a progress of 6, for instance, gives 600.
        assertEquals(delay.getProgress() * 100, screenshot.delayMillis());
        assertFalse(screenshot.vibrate());
        assertEquals(folder, screenshot.saveLocation());
        assertTrue(folder.isDirectory());
        // The row's summary now shows the new path.
        assertNotNull(find(settings.getWindow().getDecorView(), folder.getPath()));

        tap(settings, "Video");
        tap(settings, "Countdown");
        choose("10 seconds");
        tap(settings, "Magic button");
        // Built directly on the same context and preferences the screens write to.
        final RecorderSettings recorder = new RecorderSettings(context(), stored(), SimpleSharedPreferences.create(context()), null, null);
        assertEquals(10, recorder.countdownSecs());
        assertFalse(recorder.showMagicButton());
        // The countdown row's summary shows the chosen entry.
        assertNotNull(find(settings.getWindow().getDecorView(), "10 seconds"));
    }

    /**
     * A change of theme or language, also across a recreation of the settings screen, is
     * RESULT_OK, on which home finishes and a new home starts with the new theme; other changes
     * leave home as it is.
     */
    @Test
    public void themeOrLanguageChangeRestartsHome() {
        final MainActivity home = open(MainActivity.class, null);
        final Intent request = settingsFromDrawer(home);
        // The controller is kept so the activity can be recreated later.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, request).setup();
        tap(settings.get(), "Stop on lock");
        // A switch change leaves the result at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings.get()).getResultCode());
        tap(settings.get(), "Theme");
        choose("Red");
        // Recreation replaces the activity; the new instance must still report RESULT_OK, so the
        // result survives a configuration change.
        settings = settings.recreate();
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).getResultCode());
        settings.get().finish();
        // Hands home the settings activity's final result, as if it had returned.
        shadowOf(home).receiveResult(request, shadowOf(settings.get()).getResultCode(), null);
        assertTrue(home.isFinishing());
        // Advances the main looper clock by 300 ms so that tasks due in that time run, among them
        // the start of the new home.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final MainActivity restarted = open(MainActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        final TypedValue primary = new TypedValue();
        // Resolves colorPrimary in the restarted home's theme; it must equal the red chosen in
        // settings.
        restarted.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(restarted.getColor(R.color.md_red_500), primary.data);

        final SettingsActivity again = open(SettingsActivity.class, settingsFromDrawer(restarted));
        tap(again, "Language");
        choose("English");
        // A language change reports RESULT_OK without any recreation.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /**
     * Without root status the app cannot record nor take its own screenshots: no video tab, and
     * no delay, image format or overlay toggle.
     */
    @Test
    public void aDeviceThatCannotCaptureItselfGetsFewerOptions() {
        // Stored before the activity is created, so the screen is built from it.
        stored().edit().putBoolean("root_status", false).apply();
        final SettingsActivity settings = open(SettingsActivity.class, new Intent(context(), SettingsActivity.class));
        // Only two tabs remain; the Video tab is gone.
        assertEquals(2, ((TabLayout) settings.findViewById(R.id.tabs)).getTabCount());
        assertNull(find(settings.getWindow().getDecorView(), "Overlay button in notification"));
        tap(settings, "Screenshot");
        assertNotNull(find(settings.getWindow().getDecorView(), "Save location"));
        assertNull(find(settings.getWindow().getDecorView(), "Delay"));
        assertNull(find(settings.getWindow().getDecorView(), "Image format"));
    }
}
