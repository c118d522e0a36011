/*
 * Drives ImageSliderActivity under Robolectric. setUp writes three PNGs into the screenshot save
 * folder, opens the images tab, taps the second row, starts the slider from the intent the tab
 * launched, and waits until the adapter holds all three pages. Robolectric draws no frames, so
 * settle advances the main looper and the pager's scroll by hand after each page change. The first
 * test covers swiping and what each menu action starts, shows or copies. The second renames
 * through the dialog and then deletes; since that work finishes off the main thread, it waits on
 * the loading view and on the folder.
 */
package com.tools.screenshot.ui.slider;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.BaseGraph;
import com.tools.screenshot.helpers.ui.activities.PrintDialogActivity;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.ui.edit.image.EditActivity;
import com.tools.screenshot.viewer.Gallery;
import com.tools.screenshot.viewer.fragments.ImagesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The slider as a tap in the images tab opens it, on a.png, b.png and c.png (tapped: b.png, 20x20).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSliderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;
    private ImageSliderActivity slider;

    @Before
    public void setUp() throws Exception {
        Gallery.setUp();
        // The folder is read through BaseGraph so it is the same one the images tab lists.
        folder = new BaseGraph(app).screenshotSettings.get().saveLocation();
        Gallery.png(folder, "a.png", 10, 100);
        Gallery.png(folder, "b.png", 20, 200);
        Gallery.png(folder, "c.png", 30, 300);
        final ImagesFragment images = Gallery.tab(R.id.drawer_item_type_images);
        // The tab lists newest first (c at 300 s, b at 200 s, a at 100 s), so row 1 is b.png.
        Gallery.row(images.getView().findViewById(R.id.recycler_view), 1).performClick();
        // The tab starts the slider for a result, and the slider under test is the activity built
        // from that intent.
        slider = (ImageSliderActivity) Home.open(shadowOf(images.getActivity()).getNextStartedActivityForResult().intent);
        // Pages load in the background, so this waits, within Gallery.await's limit, until all
        // three are in the adapter.
        Gallery.await(() -> slider.viewPager.getAdapter().getCount() == 3);
        settle();
    }

    /** Robolectric draws no frames: each frame's computeScroll moves the pager. */
    private void settle() {
        // Each step idles 20 ms of looper time and then lets computeScroll advance the scroller;
        // 30 steps cover 600 ms.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            slider.viewPager.computeScroll();
        }
    }

    private String shown() {
        // The file name on the current page, read from the adapter so it follows renames and
        // deletions.
        return ((ImageSliderAdapter) slider.viewPager.getAdapter()).getImage(slider.viewPager.getCurrentItem()).getName();
    }

    private Intent chosen(int menuId) {
        // Returns the intent the menu item started; for actions that go through a chooser, the
        // real intent sits in EXTRA_INTENT.
        shadowOf(slider).clickMenuItem(menuId);
        return shadowOf(slider).getNextStartedActivity();
    }

    private void rename(String shown, String name) throws Exception {
        shadowOf(slider).clickMenuItem(R.id.action_rename);
        // The rename dialog is the support AlertDialog, prefilled with the name minus its
        // extension, which the assertion checks.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final EditText text = dialog.findViewById(R.id.edit_text);
        assertEquals(shown, text.getText().toString());
        text.setText(name);
        // Home.idle runs the click's main-thread work before the wait on background work begins.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Home.idle();
        // the move runs behind the loading view
        Gallery.await(() -> slider.loading.getVisibility() == View.GONE);
    }

    @Test
    public void showsTheTappedImageSwipesAndRunsTheMenu() throws Exception {
        assertEquals("b.png", shown());
        final int page = slider.viewPager.getCurrentItem();
        // Jumps to the first page without animation, then drags left by 70% of the width (hence
        // the negative value), so on release the pager moves on to page 1.
        slider.viewPager.setCurrentItem(0, false);
        slider.viewPager.beginFakeDrag();
        slider.viewPager.fakeDragBy(-slider.viewPager.getWidth() * 0.7f);
        slider.viewPager.endFakeDrag();
        settle();
        assertEquals(1, slider.viewPager.getCurrentItem());
        slider.viewPager.setCurrentItem(page, false);

        // Share and set-as both wrap their real intent in a chooser; set-as must also grant read
        // access to the image's URI.
        assertEquals(Intent.ACTION_SEND, chosen(R.id.action_share).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        final Intent setAs = chosen(R.id.action_set_as).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertTrue("the chosen app may read the image", (setAs.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the photo editor, once installed, is handed the image to read
        final ComponentName editor = new ComponentName("ab.ephoto", "ab.ephoto.MainActivity");
        // Registering the activity along with a MAIN/LAUNCHER filter makes the package look
        // installed, so the menu item then targets that component directly.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(editor);
        final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(editor, launcher);
        final Intent photoEditor = chosen(R.id.digimage);
        assertEquals(editor, photoEditor.getComponent());
        assertEquals("b.png", photoEditor.getData().getLastPathSegment());
        assertTrue("the editor may read the image", (photoEditor.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        final Intent view = chosen(R.id.open_with);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("b.png", view.getData().getLastPathSegment());

        // Print opens PrintDialogActivity titled with the file name, and it does not finish
        // straight away on that intent.
        final Activity print = Home.open(chosen(R.id.action_print));
        assertTrue(print instanceof PrintDialogActivity);
        assertEquals("b.png", print.getIntent().getStringExtra("title"));
        assertFalse("no failure", print.isFinishing());

        shadowOf(slider).clickMenuItem(R.id.edit);
        final IntentForResult edit = shadowOf(slider).getNextStartedActivityForResult();
        // The edit screen is started for a result with request code 3, so its result comes back to
        // the slider.
        assertEquals(3, edit.requestCode);
        assertTrue(Home.open(edit.intent) instanceof EditActivity);

        shadowOf(slider).clickMenuItem(R.id.action_info);
        Home.idle();
        // The details box is a platform AlertDialog, unlike the support one used for renaming.
        final android.app.AlertDialog details = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        final String message = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Name: b.png\nPath: " + folder + "\n") && message.contains("Resolution: 20 x 20"));
        // The neutral button copies the file's full path to the clipboard and shows a toast.
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Home.idle();
        assertEquals(new File(folder, "b.png").getPath(),
                ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText());
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The name before the last dot is edited. An empty name does nothing; a taken one fails the
     * move and leaves the page as it was.
     */
    @Test
    public void renamesRefusingEmptyAndTakenNamesAndDeletes() throws Exception {
        // An empty name changes nothing and the dialog still shows "b"; "a" collides with a.png,
        // so the move fails and both the page and the folder stay as they were.
        rename("b", "");
        rename("b", "a");
        assertEquals("b.png", shown());
        assertEquals(new HashSet<>(Arrays.asList("a.png", "b.png", "c.png")), new HashSet<>(Arrays.asList(folder.list())));

        // Only the extension is kept and appended, so "trip.1" becomes trip.1.png, and the next
        // dialog shows "trip.1" because only the text before the last dot is offered for editing.
        rename("b", "trip.1");
        assertEquals("trip.1.png", shown());
        rename("trip.1", "trip");
        assertEquals("trip.png", shown());
        assertEquals(new HashSet<>(Arrays.asList("a.png", "trip.png", "c.png")), new HashSet<>(Arrays.asList(folder.list())));

        // The delete finishes in the background, so the test waits for the file to go before
        // checking the page count and the result code.
        shadowOf(slider).clickMenuItem(R.id.action_delete);
        Gallery.await(() -> !new File(folder, "trip.png").exists());
        assertEquals(2, slider.viewPager.getAdapter().getCount());
        assertEquals(Activity.RESULT_OK, shadowOf(slider).getResultCode());
    }
}
