/*
 * Drives EditActivity on one small known image: setUp writes it to the save folder before each
 * test, open builds the intent through IntentFactory.edit and runs the activity's start-up, and
 * drag turns image coordinates into touches on the crop view. Saving and deleting finish
 * asynchronously, so await polls a condition while draining the main looper. The tests check a
 * cropped save, deleting from the save dialog, and the messages for an empty selection and for an
 * image that no longer exists.
 */
package com.tools.screenshot.ui.edit.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.mp4.parser.video.editor.Mp4ParserVideoEditorTest;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.BaseGraph;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.ui.common.ImageResult;
import com.tools.screenshot.ui.common.SaveImageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit screen as the app opens it after a capture (IntentFactory.edit), on a 100x80 PNG in the
 * screenshot save folder: red, with one green pixel at (10, 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BaseGraph graph;
    private File folder;
    private Image image;

    @Before
    public void setUp() throws Exception {
        graph = new BaseGraph(app);
        // The folder comes from the same settings the activity saves into, and mkdirs makes sure
        // it exists before the image is written.
        folder = graph.screenshotSettings.get().saveLocation();
        folder.mkdirs();
        image = new Image(new File(folder, "shot.png"));
        final Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.setPixel(10, 10, Color.GREEN);
        try (OutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the red and green pixel values survive exactly for the later
            // checks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private EditActivity open(Image image) {
        return Robolectric.buildActivity(EditActivity.class, NavigationModule_IntentFactoryFactory.proxyIntentFactory(
                new NavigationModule(), app, false, graph.screenshotSettings.get(), null).edit(image)).setup().get();
    }

    /**
     * Drags from one image point to another on the crop view, which shows the image scaled to fit
     * and centred.
     */
    private static void drag(EditActivity activity, float left, float top, float right, float bottom) {
        final View view = ((ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0);
        // Fit scale and centring offsets; for a 1000x400 view the scale is min(10, 5) = 5, the
        // image spans 500x400, dx is (1000 - 500) / 2 = 250 and dy is 0, so image point (10, 10)
        // is touched at (300, 50).
        final float scale = Math.min(view.getWidth() / 100f, view.getHeight() / 80f);
        final float dx = (view.getWidth() - 100 * scale) / 2;
        final float dy = (view.getHeight() - 80 * scale) / 2;
        // All three events share one timestamp, so the gesture carries no timing between down,
        // move and up.
        final long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, dx + left * scale, dy + top * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, dx + right * scale, dy + bottom * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, dx + right * scale, dy + bottom * scale, 0));
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times at 10 ms, about 5 s, then asserts once more so a condition that
        // never holds fails with "timed out".
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    private static SaveImageDialog saveDialog(EditActivity activity) {
        // Returns null when the save dialog was never shown, which the empty-selection test relies
        // on.
        return (SaveImageDialog) activity.getSupportFragmentManager().findFragmentByTag("SAVE_IMAGE_DIALOG");
    }

    @Test
    public void cropsTheDraggedRectangleAndSavesItAsANewImage() throws Exception {
        final EditActivity activity = open(image);
        // Selects the 50x40 rectangle whose top-left corner is the green pixel.
        drag(activity, 10, 10, 60, 50);
        shadowOf(activity).clickMenuItem(R.id.save);
        await(() -> shadowOf(activity).getResultIntent() != null);

        final List<Image> added = new ImageResult(shadowOf(activity).getResultIntent()).getAdded();
        assertEquals(1, added.size());
        assertEquals(folder, added.get(0).getParentFile());
        final byte[] bytes = Files.readAllBytes(added.get(0).toPath());
        final Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The crop is 60 - 10 by 50 - 10 pixels, with the old (10, 10) now at (0, 0) and red just
        // inside it.
        assertEquals(50, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertEquals(Color.GREEN, saved.getPixel(0, 0));
        assertEquals(Color.RED, saved.getPixel(1, 1));
        // The saved file must not be among the files that test helper reports still open.
        assertFalse(Mp4ParserVideoEditorTest.openFiles().contains(added.get(0).getPath()));
        // The crop is saved as a new image and the original file stays in place.
        assertTrue(image.isFile());
        // the image-saved ad never loads on the ad stand-ins
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void savesUnchangedAndDeletesTheImageFromTheDialog() throws Exception {
        final EditActivity activity = open(image);
        // Saving an unchanged image opens the dialog instead of returning a result, and the image
        // is still listed.
        shadowOf(activity).clickMenuItem(R.id.save);
        shadowOf(Looper.getMainLooper()).idle();
        final View delete = saveDialog(activity).getDialog().findViewById(R.id.delete);
        assertTrue(delete.isEnabled());
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(graph.domainModel.get().getImages(folder.getPath()).contains(image));

        delete.performClick();
        // The delete runs asynchronously and the activity finishes once it is done.
        await(activity::isFinishing);

        assertFalse(image.exists());
        assertFalse(graph.domainModel.get().getImages(folder.getPath()).contains(image));
        // The result reports exactly the original image as deleted, after it left both the disk
        // and the domain model.
        assertEquals(Collections.singletonList(image), new ImageResult(shadowOf(activity).getResultIntent()).getDeleted());
    }

    /**
     * A tap selects an empty area, which is not saved; an image deleted before the screen opens
     * closes it.
     */
    @Test
    public void anEmptySelectionOrAMissingImageEndsWithAMessage() throws Exception {
        final EditActivity activity = open(image);
        // Down and up at the same point select an area of zero size.
        drag(activity, 30, 30, 30, 30);
        shadowOf(activity).clickMenuItem(R.id.save);
        shadowOf(Looper.getMainLooper()).idle();
        // No save dialog is shown; the toast asks the user to select an area instead.
        assertNull(saveDialog(activity));
        assertEquals(app.getString(R.string.select_area_to_crop), ShadowToast.getTextOfLatestToast());

        // Removing the file before opening makes the screen finish during start-up with
        // image_not_found.
        assertTrue(image.delete());
        final EditActivity closed = open(image);
        assertTrue(closed.isFinishing());
        assertEquals(app.getString(R.string.image_not_found), ShadowToast.getTextOfLatestToast());
    }
}
