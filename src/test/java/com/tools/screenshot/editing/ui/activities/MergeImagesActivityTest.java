/*
 * Exercises the merge-images screen end to end on real pixels. Solid-colour PNGs are written to
 * the public Pictures folder, and the screen is opened through the Navigator as the image viewer
 * or the images list would. Further images arrive as a picked-image result, and each merge menu
 * item leads to the preview screen, whose saved file is decoded and measured. The second test
 * covers refusals: fewer than two images, a picked file that no longer exists, and images deleted
 * before the preview can read them.
 */
package com.tools.screenshot.editing.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes Bitmap compress, decode and getPixel work on real pixel data, which the
 * size and colour assertions below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergeImagesActivityTest {
    /**
     * Set by preview() so the first test can hand the preview's result back to the merge screen
     * under the very intent the screen started it with.
     */
    private Intent previewIntent;

    private static Image png(String name, int width, int height, int color) throws Exception {
        // The Image is itself the File written below; its Pictures folder may not exist yet in a
        // fresh test environment, hence mkdirs.
        final Image image = new Image(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).getPath());
        image.getParentFile().mkdirs();
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality value has no effect and getPixel later reads back
            // exactly the erased colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    private static int count(MergeImagesActivity activity) {
        // The adapter's item count is the number of images queued for merging.
        return activity.recyclerView.getAdapter().getItemCount();
    }

    /**
     * Opens the preview the merge screen asked for, saves the merged image, closes the dialog
     * that offers it, and returns what the preview hands back.
     */
    private Intent preview(MergeImagesActivity activity, int menuId) throws Exception {
        // A merge menu item does not merge in place: it starts the preview screen for a result,
        // which is taken off the shadow next.
        shadowOf(activity).clickMenuItem(menuId);
        previewIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        final MergedImagesPreviewActivity preview = Robolectric.buildActivity(MergedImagesPreviewActivity.class, previewIntent).setup().get();
        // The preview composes the merged bitmap off the main thread, so save is pressed only once
        // its view holds one.
        EditingFixture.await(() -> preview.mergedBitmapsView.getBitmap() != null);
        // Clears dialogs left by an earlier call, so the count of two below counts only this
        // save's dialogs.
        ShadowDialog.reset();
        shadowOf(preview).clickMenuItem(R.id.save);
        // The second dialog appearing means the save has finished; the latest one is then the
        // dialog that offers the saved image.
        EditingFixture.await(() -> ShadowDialog.getShownDialogs().size() == 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissing that dialog ends the preview, which must finish with RESULT_OK and its result
        // intent.
        EditingFixture.await(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        return shadowOf(preview).getResultIntent();
    }

    @Test
    public void mergesThePickedImagesVerticallyAndHorizontallyIntoOnePng() throws Exception {
        // Red is 40x30 and blue 20x10; the merged sizes asserted below follow from these two.
        final Image red = png("red.png", 40, 30, Color.RED);
        final Image blue = png("blue.png", 20, 10, Color.BLUE);
        // the image viewer opens the screen with its image, for a result
        final Activity host = EditingFixture.host();
        // The Navigator starts the merge screen from the host for a result, with the red image as
        // its first entry.
        EditingFixture.navigator().mergeImage(host, red, 2);
        final ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        final MergeImagesActivity activity = Robolectric.buildActivity(MergeImagesActivity.class, opened.intent).setup().get();
        // The starting image is loaded in the background; one list item means red is in.
        EditingFixture.await(() -> count(activity) == 1);
        activity.findViewById(R.id.add).performClick();
        final ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The add button must ask the picker for any image type.
        assertEquals("image/*", picker.intent.getType());
        // The picker's answer carries blue's file URI as its data, as a gallery app returns it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blue)));
        EditingFixture.await(() -> count(activity) == 2);

        // Side by side: width 40 + 20 = 60, height the taller 30. Blue starts at x = 40, so (50,
        // 5) falls inside its 20x10 area, and the path comes back in the EXTRA_IMAGES_ADDED string
        // extra.
        final Bitmap side = BitmapFactory.decodeFile(preview(activity, R.id.merge_horizontally).getStringExtra("EXTRA_IMAGES_ADDED"));
        assertEquals(60, side.getWidth());
        assertEquals(30, side.getHeight());
        assertEquals(Color.BLUE, side.getPixel(50, 5));

        // Stacked: width the wider 40, height 30 + 10 = 40. (0, 0) is red's top-left, and (5, 35)
        // lies in blue's rows 30 to 39.
        final Intent added = preview(activity, R.id.merge_vertically);
        final Bitmap below = BitmapFactory.decodeFile(added.getStringExtra("EXTRA_IMAGES_ADDED"));
        assertEquals(40, below.getWidth());
        assertEquals(40, below.getHeight());
        assertEquals(Color.RED, below.getPixel(0, 0));
        assertEquals(Color.BLUE, below.getPixel(5, 35));

        // the saved image goes back to the viewer
        shadowOf(activity).receiveResult(previewIntent, Activity.RESULT_OK, added);
        // The merge screen finishes on the preview's OK result and passes that same intent back to
        // its own caller.
        assertTrue(activity.isFinishing());
        assertEquals(added, shadowOf(activity).getResultIntent());
    }

    @Test
    public void mergeWantsTwoImagesThatCanBeRead() throws Exception {
        final Image red = png("red.png", 40, 30, Color.RED);
        final Image blue = png("blue.png", 20, 10, Color.BLUE);
        // the images list opens the screen with the selected images
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // mergeImages takes a Fragment, so a plain one is attached to a FragmentActivity; the
        // start is then read off that activity's shadow.
        final Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it can start an activity on the next line.
        host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        EditingFixture.navigator().mergeImages(fragment, new Image[]{red, blue}, 3);
        final MergeImagesActivity activity = Robolectric.buildActivity(MergeImagesActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // Both images passed in are listed by the time setup returns, with no background wait as
        // in the single-image case.
        assertEquals(2, count(activity));

        // Removing the second row leaves one image, fewer than the two a merge needs, so the menu
        // item only shows a toast.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove).performClick();
        assertEquals(1, count(activity));
        shadowOf(activity).clickMenuItem(R.id.merge_vertically);
        assertEquals("Select two or more images to merge", ShadowToast.getTextOfLatestToast());

        // a picked file that is no longer there is not listed
        activity.findViewById(R.id.add).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(red.getParent(), "gone.png"))));
        // The picked file is looked up in the background; the toast is the only sign of the
        // missing file, and the list stays at one.
        EditingFixture.await(() -> "No images found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(activity));

        // images that cannot be read leave the preview nothing to save
        assertTrue(red.delete() && blue.delete());
        // Both files were deleted, so the preview is started directly with their paths and has
        // nothing it can decode.
        final MergedImagesPreviewActivity preview = Robolectric.buildActivity(MergedImagesPreviewActivity.class,
                MergedImagesPreviewActivity.intentStart(activity, new String[]{red.getPath(), blue.getPath()})).setup().get();
        // A condition that is already true still idles the main looper once, so anything the
        // preview posted after setup runs before save.
        EditingFixture.await(() -> true);
        shadowOf(preview).clickMenuItem(R.id.save);
        // Saving with no merged bitmap shows a failure toast, and the preview stays open instead
        // of returning a result.
        assertEquals("Failed to save the screenshot", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());
    }
}
