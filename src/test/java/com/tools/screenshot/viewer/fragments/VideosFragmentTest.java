/*
 * Drives the videos tab under Robolectric. setUp writes two sample videos into the default video
 * save folder and opens the tab. Each test then acts through the options menu, a pull to refresh
 * or a row's long-press popup. It checks the adapter order, the row texts, the files on disk, the
 * started intents, the clipboard and the snackbar. Results that arrive off the main thread are
 * waited for with Gallery.await rather than asserted at once.
 */
package com.tools.screenshot.viewer.fragments;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.R;
import com.tools.screenshot.editing.ui.activities.MergeVideosActivity;
import com.tools.screenshot.editing.ui.activities.TrimVideoActivity;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.viewer.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The videos tab as the drawer opens it, on two sample videos in the video save folder:
 * trip.v2.mp4 (15 KB, 5 s, older) and one.mp4 (3 KB, 2 s, newer).
 */
@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listed with folder.list() to prove on disk that a rename happened or was refused.
     */
    private final File folder = new File(VideoSaveLocationPreference.getDefaultSaveLocation());
    private VideosFragment fragment;

    @Before
    public void setUp() throws Exception {
        Gallery.setUp();
        // The third argument is the duration in milliseconds, so "5000" shows as "00:05". With the
        // smaller last argument, trip.v2.mp4 is the older file and lists second in newest-first
        // order.
        Gallery.video("trip.v2.mp4", "video.mp4", "5000", 100);
        Gallery.video("one.mp4", "two_video_tracks.mp4", "2000", 200);
        // The files must exist before the tab opens to be in its first load; a file added later,
        // as new.mp4 is, shows only after a pull.
        fragment = Gallery.tab(R.id.drawer_item_type_videos);
    }

    private List<String> names() {
        final List<String> names = new ArrayList<>();
        // Reads the adapter's items, not the rows; an item that is not a VideoItem throws
        // ClassCastException.
        for (IItem item : fragment.adapter.getAdapterItems()) {
            names.add(((VideoItem) item).video.getFile().getName());
        }
        return names;
    }

    private String text(int position, int id) {
        return ((TextView) Gallery.row(fragment.recyclerView, position).findViewById(id)).getText().toString();
    }

    private void longPress(int position, int menuId) {
        Gallery.row(fragment.recyclerView, position).performLongClick();
        // The long click shows a popup menu. Its listener is called directly with the chosen item,
        // and assertTrue requires the listener to report the item as handled.
        final PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuId)));
        Home.idle();
    }

    private AlertDialog rename(int position, String name) {
        longPress(position, R.id.action_rename);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final EditText text = dialog.findViewById(R.id.edit_text);
        // Only trip.v2.mp4 passes this check, so callers rename position 1; only the last
        // extension is cut, turning trip.v2.mp4 into trip.v2.
        assertEquals("trip.v2", text.getText().toString());
        text.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    private String snackbar() throws Exception {
        // The snackbar may appear only after background work, so its text view is awaited before
        // it is read.
        Gallery.await(() -> fragment.getActivity().findViewById(R.id.snackbar_text) != null);
        return ((TextView) fragment.getActivity().findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void listsTheVideosWithDurationsSortsAndRefreshes() throws Exception {
        assertEquals("newest first", Arrays.asList("one.mp4", "trip.v2.mp4"), names());
        assertEquals("00:02", text(0, R.id.video_duration));
        assertEquals("00:05", text(1, R.id.video_duration));
        assertEquals("15 KB", text(1, R.id.video_size));

        // Each entry is a menu id followed by the two names expected after it. name_asc puts one
        // before trip, size_desc puts 15 KB before 3 KB, and time_asc puts the older trip.v2.mp4
        // first.
        final Object[][] orders = {
                {R.id.name_asc, "one.mp4", "trip.v2.mp4"}, {R.id.size_desc, "trip.v2.mp4", "one.mp4"},
                {R.id.time_asc, "trip.v2.mp4", "one.mp4"}};
        for (Object[] order : orders) {
            assertTrue(shadowOf(fragment.getActivity()).clickMenuItem((Integer) order[0]));
            assertEquals(Arrays.asList(order).subList(1, 3), names());
        }

        Gallery.video("new.mp4", "video.mp4", "1000", 300);
        Gallery.pull(fragment.swipeRefreshLayout);
        // The time_asc order chosen last in the loop still holds after the pull, so the newest
        // file, new.mp4, comes last.
        assertEquals(Arrays.asList("trip.v2.mp4", "one.mp4", "new.mp4"), names());
    }

    /**
     * The dialog shows the name without its extension, refuses an empty one and keeps the
     * extension; a taken name fails the move, which offers to try once more.
     */
    @Test
    public void longPressRenamesRefusingEmptyAndTakenNames() throws Exception {
        final AlertDialog empty = rename(1, "");
        // An empty name keeps the dialog open with an error on the field instead of closing it.
        assertTrue(empty.isShowing());
        assertEquals(app.getString(R.string.enter_a_name), ((EditText) empty.findViewById(R.id.edit_text)).getError());
        empty.dismiss();

        rename(1, "one");
        // one.mp4 already exists, so renaming trip.v2.mp4 to one fails the move.
        assertEquals(app.getString(R.string.op_failed_try_again), snackbar());
        // Compared as sets because File.list gives no fixed order; both old names still present
        // prove nothing moved.
        assertEquals(new HashSet<>(Arrays.asList("one.mp4", "trip.v2.mp4")), new HashSet<>(Arrays.asList(folder.list())));

        rename(1, "trip");
        // The move and the list update finish asynchronously, hence the wait; .mp4 is put back on
        // "trip".
        Gallery.await(() -> names().equals(Arrays.asList("one.mp4", "trip.mp4")));
        assertEquals(new HashSet<>(Arrays.asList("one.mp4", "trip.mp4")), new HashSet<>(Arrays.asList(folder.list())));
    }

    @Test
    public void longPressSharesTrimsMergesCopiesAndDeletesWithUndo() throws Exception {
        longPress(1, R.id.share);
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does, and the
        // type is checked on that inner intent.
        final Intent send = shadowOf(fragment.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        longPress(1, R.id.trim);
        assertTrue(Home.open(shadowOf(fragment.getActivity()).getNextStartedActivity()) instanceof TrimVideoActivity);
        longPress(1, R.id.merge);
        assertTrue(Home.open(shadowOf(fragment.getActivity()).getNextStartedActivity()) instanceof MergeVideosActivity);
        longPress(1, R.id.copy_path);
        assertEquals(new File(folder, "trip.v2.mp4").getPath(),
                ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText());
        assertEquals(app.getString(R.string.copied_to_clipboard), snackbar());

        longPress(1, R.id.delete);
        assertEquals(Arrays.asList("one.mp4"), names());
        fragment.getActivity().findViewById(R.id.snackbar_action).performClick();
        Home.idle();
        assertEquals(Arrays.asList("one.mp4", "trip.v2.mp4"), names());

        longPress(0, R.id.delete);
        // Idling the main looper through five seconds of fake time runs what the delete left
        // scheduled there, and the await then waits for the file to leave the disk.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Gallery.await(() -> !new File(folder, "one.mp4").exists());
        assertEquals(Arrays.asList("trip.v2.mp4"), names());
    }
}
