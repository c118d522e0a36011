/*
 * Robolectric tests of the activities the settings' video tab starts. Each test reaches its screen
 * the way the tab does, acts through the Screens helpers, then reads the stored values through the
 * settings classes or raw preferences and checks the previews the screens show. Each permission
 * request is answered with answerPermissions right after the tap that raised it.
 */
package com.tools.screenshot.settings.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.settings.video.ui.activities.ImageOverlaySettingsActivity;
import com.tools.screenshot.settings.video.ui.activities.TextOverlaySettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImagePathPreference;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoSettingsActivity;
import com.tools.screenshot.ui.settings.SettingsModule_StopRecorderSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.tools.screenshot.settings.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab's sub-screens, opened as the tab opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoScreensTest {

    /**
     * The settings screen as home starts it, on the video tab, with the row tapped: the screen
     * that row starts.
     */
    private static <T extends Activity> T openFromVideoTab(String row, Class<T> type) {
        // A plain intent for the settings activity, not one started from home.
        final SettingsActivity settings = open(SettingsActivity.class, new Intent(context(), SettingsActivity.class));
        tap(settings, "Video");
        tap(settings, row);
        // The row tap starts the sub-screen; its class is checked and it is opened with that same
        // intent, so any extras the tab put in reach it.
        final Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    @Test
    public void videoOptionsAskForAudioAndStoreTheirValues() {
        final VideoSettingsActivity options = openFromVideoTab("Video options", VideoSettingsActivity.class);
        tap(options, "Record audio");
        // Denied, the switch is not stored as on.
        answerPermissions(options, false);
        assertFalse(stored().getBoolean("record_audio", false));
        // A second tap asks again; granting this time leaves recordAudio true, as checked below.
        tap(options, "Record audio");
        answerPermissions(options, true);

        // The title includes the current summary, because find matches the whole text.
        tap(options, "Video quality (Auto)");
        choose("4 Mbps");
        tap(options, "Frame rate (Auto)");
        choose("30 fps");
        tap(options, "Orientation");
        choose("Landscape");
        tap(options, "Size");
        choose("50 %");
        final File folder = new File(context().getFilesDir(), "clips");
        tap(options, "Save location");
        type(folder.getPath());

        final VideoSettings video = settings(SettingsModule_VideoSettingsFactory::create);
        assertTrue(video.recordAudio());
        // The entries map to stored numbers: "4 Mbps" to 4000000, "30 fps" to 30, "Landscape" to 2
        // and "50 %" to 50.
        assertEquals(4000000, video.bitRate());
        assertEquals(30, video.frameRate());
        assertEquals(2, video.orientation());
        assertEquals(50, video.videoSizePercent());
        assertEquals(folder.getPath(), video.saveLocation());
        // Saving the location also creates the folder.
        assertTrue(folder.isDirectory());
    }

    /**
     * The camera switch asks for the camera; the camera screen's preview follows each value, and
     * the typed values stay from 1 to 100.
     */
    @Test
    public void cameraScreenPreviewsAndStoresItsValues() {
        final SettingsActivity settings = open(SettingsActivity.class, new Intent(context(), SettingsActivity.class));
        tap(settings, "Video");
        // The switch sits on the video tab itself; its tap raises the camera permission request
        // granted next.
        tap(settings, "Show the camera over the recording");
        answerPermissions(settings, true);
        tap(settings, "Camera Settings");
        final CameraSettingsActivity camera = open(CameraSettingsActivity.class, shadowOf(settings).getNextStartedActivity());
        // The preview is kept to check its alpha and width once the values change.
        final View preview = camera.findViewById(R.id.camera);

        // the back lens until another is chosen
        assertNotNull(find(camera.getWindow().getDecorView(), "Back"));
        tap(camera, "Lens");
        choose("Front");
        tap(camera, "Opacity");
        // The field takes only 1 to 100, so of "150" the last key is refused and "15" stays.
        assertEquals("15", type("150"));
        tap(camera, "Size");
        // "0" is refused outright, leaving the field empty, so the size stays as it was.
        assertEquals("", type("0"));
        tap(camera, "Size");
        // 100 is the upper bound and is taken whole.
        assertEquals("100", type("100"));

        final CameraSettings stored = new CameraSettings(context(), stored());
        assertTrue(CameraPreference.showCamera(context(), stored()));
        assertEquals(CameraCharacteristics.LENS_FACING_FRONT, stored.facing());
        assertEquals(15, stored.opacity());
        // An opacity of 15 gives the preview an alpha of 0.15.
        assertEquals(0.15f, preview.getAlpha(), 0.001f);
        assertEquals(stored.size(), preview.getLayoutParams().width);
        // A size of 100 is the full camera_width_max, and the preview's width follows it.
        assertEquals(context().getResources().getDimensionPixelSize(R.dimen.camera_width_max), stored.size());
    }

    /**
     * Power off, shake with its sensitivity, and the timer; the recorder reads what the switches
     * show, also before the screen was first opened.
     */
    @Test
    public void stopOptionsStoreTheirValues() {
        // Read before the screen is ever opened: all three ways to stop are off.
        final StopRecorderSettings stop = settings(SettingsModule_StopRecorderSettingsFactory::create);
        assertFalse(stop.stopOnShake() || stop.stopOnPowerOff() || stop.stopOnTimerExpiration());
        final StopSettingsActivity screen = openFromVideoTab("Ways to stop a recording", StopSettingsActivity.class);
        tap(screen, "Power off");
        tap(screen, "Shake");
        tap(screen, "Shake sensitivity");
        choose("Hard");
        tap(screen, "Time");
        stepSeekBar(screen, "Stop after");

        // The same object, read again after the taps, now reports all three on.
        assertTrue(stop.stopOnShake() && stop.stopOnPowerOff() && stop.stopOnTimerExpiration());
        // The "Hard" entry is stored as a sensitivity of 15.
        assertEquals(15, stop.shakeSensitivity());
        // One key step on the seek bar moves the timer above 300 seconds.
        assertTrue(stop.stopTimerSecs() > 300);
        // The summary shows whole minutes: integer division, so 360 seconds shows "6 minutes".
        assertNotNull(find(screen.getWindow().getDecorView(), stop.stopTimerSecs() / 60 + " minutes"));
    }

    /**
     * A cancelled pick keeps the placeholder; a picked image, its size and opacity show in the
     * header as the recorder will show them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageOverlayPicksAndPreviewsTheImage() throws Exception {
        // Native graphics mode makes bitmaps hold real pixels, so the picked PNG decodes and its
        // colour can be checked.
        final ImageOverlaySettingsActivity screen = openFromVideoTab("Image overlay", ImageOverlaySettingsActivity.class);
        final ImageView preview = screen.getImageView();
        // An 8 by 8 red PNG in the cache directory stands as the file the user picks.
        final File png = new File(context().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(png)) {
            final Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(screen, "Image");
        // The image row starts a GET_CONTENT request for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick stores no image path.
        assertNull(stored().getString(ImagePathPreference.KEY, null));
        tap(screen, "Image");
        pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Lets the work that follows the pick run before the next taps.
        idle();
        tap(screen, "Size");
        type("100");
        tap(screen, "Opacity");
        type("40");

        final File copy = new File(stored().getString(ImagePathPreference.KEY, null));
        // The stored path is a copy in the files directory with the same length as the picked
        // file.
        assertEquals(png.length(), copy.length());
        assertEquals(context().getFilesDir(), copy.getParentFile());
        final ImageSettings image = new ImageSettings(context(), stored());
        // A typed opacity of 40 is read back as 0.4, and the preview's alpha is the same.
        assertEquals(0.4f, image.opacity(), 0.001f);
        assertEquals(0.4f, preview.getAlpha(), 0.001f);
        assertEquals(image.size(), preview.getLayoutParams().width);
        // A size of 100 is the full overlay_image_width_max, and the preview's width follows it.
        assertEquals(context().getResources().getDimensionPixelSize(R.dimen.overlay_image_width_max), image.size());
        // The top-left pixel is red, so the header shows the picked image itself.
        assertEquals(Color.RED, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void textOverlayPreviewsTheText() {
        final TextOverlaySettingsActivity screen = openFromVideoTab("Text overlay", TextOverlaySettingsActivity.class);
        tap(screen, "Text");
        type("Hello");
        tap(screen, "Text colour");
        choose("Red");
        tap(screen, "Background colour");
        choose("Black");
        tap(screen, "Size");
        choose("32 sp");
        tap(screen, "Bold");
        tap(screen, "Italic");

        final TextSettings text = new TextSettings(context(), stored());
        assertEquals("Hello", text.text());
        assertEquals(32, text.size());
        final TextView preview = screen.getTextView();
        assertEquals("Hello", preview.getText().toString());
        // The preview's text colour is the value of the Red entry.
        assertEquals(0xFFF44336, preview.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) preview.getBackground()).getColor());
        // 32 sp converts to pixels by scaledDensity; half a pixel of slack allows for rounding.
        assertEquals(32 * context().getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.5f);
        // Both switches on give a bold italic typeface.
        assertEquals(Typeface.BOLD_ITALIC, preview.getTypeface().getStyle());
    }
}
