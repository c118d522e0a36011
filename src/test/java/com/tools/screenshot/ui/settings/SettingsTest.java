/*
 * Builds each settings object the way the dependency graph would, by feeding the application
 * module's factories into SettingsModule's factories, then checks three things: the defaults each
 * object reads, the values the settings screens store in the shared SharedPreferences, and the
 * file names FileGenerator derives from the screenshot and video settings. setUp wraps the
 * context, the preferences, the file name format and the stop, video and screenshot providers in
 * DoubleCheck, so every object reads the one SharedPreferences instance that the tests edit
 * through `stored`. RecorderSettings and FileGenerator take providers of other settings, so those
 * providers have to exist before either is created.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Environment;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_FileNameFormatFactory;
import com.tools.screenshot.application.ApplicationModule_PreferencesFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings objects as the app's components build them: SettingsModule's factories on an
 * ApplicationModule, reading what the settings screens store.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One module instance is passed to every factory, as a single component would do.
     */
    private final SettingsModule module = new SettingsModule();
    private Context context;
    /**
     * This is the same instance the settings objects read, because its provider is
     * DoubleCheck-wrapped, so edits made here are seen by later reads without rebuilding anything.
     */
    private SharedPreferences stored;
    private AppSettings app;
    private ScreenshotSettings screenshot;
    private VideoSettings video;
    private RecorderSettings recorder;
    private StopRecorderSettings stop;
    private ImageSettings image;
    private TextSettings text;
    private CameraSettings camera;
    private FileGenerator fileGenerator;

    @Before
    public void setUp() {
        final ApplicationModule applicationModule = new ApplicationModule(RuntimeEnvironment.getApplication());
        // DoubleCheck makes each provider hand out one instance for the whole test, so the context
        // and the preferences are shared by every settings object, as in the app's single scope.
        final Provider<Context> contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(applicationModule));
        final Provider<SharedPreferences> sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(applicationModule));
        final Provider<ISharedPreferences> preferences = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(applicationModule));
        final Provider<SimpleDateFormat> fileNameFormat = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(applicationModule));
        // Stop, video and screenshot settings stay as providers because RecorderSettings and
        // FileGenerator take them; the same cached instances are fetched below, so the test and
        // those consumers see one object each.
        final Provider<StopRecorderSettings> stopProvider = DoubleCheck.provider(SettingsModule_StopRecorderSettingsFactory.create(module, contextProvider, sharedPreferences, preferences));
        final Provider<VideoSettings> videoProvider = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(module, contextProvider, sharedPreferences, preferences));
        final Provider<ScreenshotSettings> screenshotProvider = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(module, contextProvider, sharedPreferences, preferences));
        context = contextProvider.get();
        stored = sharedPreferences.get();
        // AppSettings, ImageSettings, TextSettings and CameraSettings are built once with a plain
        // get(), since nothing here depends on them.
        app = SettingsModule_AppSettingsFactory.create(module, contextProvider, sharedPreferences, preferences).get();
        screenshot = screenshotProvider.get();
        video = videoProvider.get();
        // RecorderSettings receives stopProvider and videoProvider, so what it reads of those
        // settings comes from the same objects held in `stop` and `video`.
        recorder = SettingsModule_RecorderSettingsFactory.create(module, contextProvider, preferences, sharedPreferences, stopProvider, videoProvider).get();
        stop = stopProvider.get();
        image = SettingsModule_ImageSettingsFactory.create(module, contextProvider, sharedPreferences).get();
        text = SettingsModule_TextSettingsFactory.create(module, contextProvider, sharedPreferences).get();
        camera = SettingsModule_CameraSettingsFactory.create(module, contextProvider, sharedPreferences).get();
        // FileGenerator gets the date format plus the video and screenshot providers, and
        // generatesFileNames relies on its names following the current image format and the save
        // folders.
        fileGenerator = SettingsModule_FileGeneratorFactory.create(module, fileNameFormat, videoProvider, screenshotProvider).get();
    }

    /**
     * Converts a dimension resource to pixels under Robolectric's configuration, so the expected
     * overlay and camera sizes follow whatever density the test runs at.
     */
    private int px(int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    @Test
    public void readsTheDefaults() {
        // theme and locale are static and read straight from a context, not through the injected
        // AppSettings instance.
        assertEquals(R.style.AppTheme, AppSettings.theme(context));
        assertEquals("en", AppSettings.locale(context));
        assertEquals(0, app.notificationPriority());
        assertFalse(app.autoStart() || app.stopOnScreenOff() || app.toggleOverlayButtonFromNotification());

        assertEquals(Bitmap.CompressFormat.PNG, screenshot.compressFormat());
        assertEquals("png", screenshot.format());
        assertEquals(500, screenshot.delayMillis());
        // With no folder stored, the screenshot location is a subfolder of the public Pictures
        // directory, returned as a File; the video location further down is a path String under
        // Movies.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ScreenshotCapture"), screenshot.saveLocation());
        assertTrue(screenshot.vibrate());
        assertFalse(screenshot.saveSilently() || screenshot.playSound() || screenshot.displayMessage() || screenshot.removePromotion());

        assertEquals(0, video.bitRate());
        assertEquals(0, video.frameRate());
        assertEquals(0, video.orientation());
        // Unset numeric video values read as 0, while the size percentage defaults to 100.
        assertEquals(100, video.videoSizePercent());
        assertTrue(video.pauseRecording());
        assertFalse(video.recordAudio());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ScreenshotCapture").getAbsolutePath(), video.saveLocation());

        assertEquals(3, recorder.countdownSecs());
        assertTrue(recorder.showCountdown() && recorder.showMagicButton() && recorder.showMagicButtonBorder());
        assertFalse(recorder.showCamera() || recorder.showRecordingDuration());

        assertEquals(11, stop.shakeSensitivity());
        assertFalse(stop.stopOnShake() || stop.stopOnPowerOff() || stop.stopOnTimerExpiration());
        assertEquals(300, stop.stopTimerSecs());

        assertEquals(1f, image.opacity(), 0f);
        // The default size is the integer midpoint of the min and max width dimensions, and the
        // delta of 1 lets the result differ from that midpoint by one pixel.
        assertEquals((px(R.dimen.overlay_image_width_min) + px(R.dimen.overlay_image_width_max)) / 2, image.size(), 1);

        assertEquals(context.getString(R.string.app_name), text.text());
        assertEquals(Color.WHITE, text.color());
        assertEquals(0x80000000, text.backgroundColor());
        assertEquals(20, text.size());
        assertFalse(text.bold() || text.italic());

        assertEquals(CameraCharacteristics.LENS_FACING_BACK, camera.facing());
        assertEquals(100, camera.opacity());
        assertEquals((px(R.dimen.camera_width_min) + px(R.dimen.camera_width_max)) / 2, camera.size(), 1);
    }

    /**
     * Values as the settings screens store them: list choices as strings, switches as booleans.
     */
    @Test
    public void readsStoredValues() {
        // A folder under the app's files directory that does not exist yet; the assertion after
        // the read shows that reading saveLocation creates it.
        final File pictures = new File(context.getFilesDir(), "shots");
        // List choices are written with putString, numbers included, because that is how the
        // settings screens store them; switches go in as booleans.
        stored.edit()
                .putString("screenshot_app_theme", "4")
                .putString("notification_priority", "2")
                .putBoolean("auto_start_service", true)
                .putString("screenshot_image_format", "1")
                .putString("screenshot_output_dir", pictures.getAbsolutePath())
                .putString("pref_video_bit_rate", "4000000")
                .putString("pref_video_frame_rate", "30")
                .putString("pref_video_size", "50")
                .putString("pref_save_location", "/sdcard/Clips")
                .putString("pref_countdown_secs", "10")
                .putBoolean("pref_magic_button", false)
                .putBoolean("shake_preference", true)
                .putString("shake_sensitivity", "15")
                .putString("pref_overlay_image_opacity", "40")
                .putString("pref_overlay_image_size", "100")
                .putString("pref_overlay_text", "Hello")
                .putString("pref_overlay_text_color", "#FFF44336")
                .putBoolean("pref_overlay_text_bold", true)
                .putBoolean("pref_overlay_text_italic", true)
                .putString("pref_camera_facing", String.valueOf(CameraCharacteristics.LENS_FACING_FRONT))
                .putString("pref_camera_size", "100")
                .apply();
        // pauseRecording is set through VideoSettings' own setter rather than the editor, so the
        // write path is covered too.
        video.pauseRecording(false);

        // The stored theme choice "4" reads as the red theme, and primaryColor follows that theme
        // to md_red_500.
        assertEquals(R.style.AppTheme_Red, AppSettings.theme(context));
        assertEquals(context.getColor(R.color.md_red_500), app.primaryColor());
        assertEquals(2, app.notificationPriority());
        assertTrue(app.autoStart());
        // Image format choice "1" selects JPEG, whose extension reads as "jpg".
        assertEquals(Bitmap.CompressFormat.JPEG, screenshot.compressFormat());
        assertEquals("jpg", screenshot.format());
        assertEquals(pictures, screenshot.saveLocation());
        assertTrue("the folder is made when read", pictures.isDirectory());
        assertEquals(4000000, video.bitRate());
        assertEquals(30, video.frameRate());
        assertEquals(50, video.videoSizePercent());
        assertEquals("/sdcard/Clips", video.saveLocation());
        assertFalse(video.pauseRecording());
        assertEquals(10, recorder.countdownSecs());
        assertFalse(recorder.showMagicButton());
        assertTrue(stop.stopOnShake());
        assertEquals(15, stop.shakeSensitivity());
        // Opacity is stored as a percent string, so "40" reads as the fraction 0.4.
        assertEquals(0.4f, image.opacity(), 0.001f);
        // A stored size of "100" gives exactly the max width dimension in pixels, just as it does
        // for the camera size below.
        assertEquals(px(R.dimen.overlay_image_width_max), image.size());
        assertEquals(CameraCharacteristics.LENS_FACING_FRONT, camera.facing());
        assertEquals(px(R.dimen.camera_width_max), camera.size());

        // TextSettings writes its text, colour and style onto a view; bold and italic together
        // come out as BOLD_ITALIC.
        final TextView view = new TextView(context);
        text.apply(view);
        assertEquals("Hello", view.getText().toString());
        assertEquals(0xFFF44336, view.getCurrentTextColor());
        assertEquals(Typeface.BOLD_ITALIC, view.getTypeface().getStyle());
    }

    /**
     * Names are the time in the app's file name format, with the image format's or mp4's
     * extension, in the screenshot or the video folder.
     */
    @Test
    public void generatesFileNames() {
        // The prefix, then a four-digit field and five two-digit fields joined by underscores;
        // matching any digits keeps the test independent of the clock.
        final String stamp = "ScreenshotCapture_\\d{4}(_\\d\\d){5}";
        final File imageFile = fileGenerator.generateImageFile();
        assertEquals(screenshot.saveLocation(), imageFile.getParentFile());
        assertTrue(imageFile.getName(), imageFile.getName().matches(stamp + "\\.png"));

        final File videoFile = fileGenerator.generateVideoFile();
        assertEquals(new File(video.saveLocation()), videoFile.getParentFile());
        assertTrue(videoFile.getName(), videoFile.getName().matches(stamp + "\\.mp4"));

        // The stored format is changed after FileGenerator was built, yet the extension still
        // follows it, because the generator reads the screenshot settings when it is called.
        stored.edit().putString("screenshot_image_format", "1").apply();
        final File folder = new File("/sdcard/edits");
        // With a folder given, that folder is the parent instead of the save location; the folder
        // is neither created nor checked here.
        final File jpg = fileGenerator.generateImageFile(folder);
        assertEquals(folder, jpg.getParentFile());
        assertTrue(jpg.getName(), jpg.getName().matches(stamp + "\\.jpg"));
    }
}
