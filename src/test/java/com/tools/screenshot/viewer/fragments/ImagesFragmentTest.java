/*
 * Opens the images tab from the drawer on PNGs written into the screenshot save folder and drives
 * it as a user would. It covers the empty view and pull-to-refresh, the six sort orders from the
 * options menu, and the selection's action bar: share, favourite, select all, merge and delete.
 * The helpers read the adapter's items and action mode through reflection, tap action-bar items
 * through the mode's MenuBuilder, and wait for the loader after each menu choice. Several results
 * land in the background, so those checks go through Gallery.await.
 */
package com.tools.screenshot.viewer.fragments;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.view.ActionMode;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.domainmodel.BaseGraph;
import com.tools.screenshot.editing.ui.activities.MergeImagesActivity;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.viewer.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The images tab as the drawer opens it, on PNG files in the screenshot save folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;
    private ImagesFragment fragment;

    @Before
    public void setUp() {
        Gallery.setUp();
        // The folder is taken from BaseGraph so it is the same one the tab reads.
        folder = new BaseGraph(app).screenshotSettings.get().saveLocation();
    }

    /** a.png, b.png and c.png: sizes in the order c, a, b and times in the order b, c, a. */
    private void open() throws Exception {
        // Widths 30, 20 and 10 px for b, a and c make c the smallest file and b the largest; times
        // 100, 300 and 200 s put b oldest and a newest.
        Gallery.png(folder, "b.png", 30, 100);
        Gallery.png(folder, "a.png", 20, 300);
        Gallery.png(folder, "c.png", 10, 200);
        fragment = Gallery.tab(R.id.drawer_item_type_images);
    }

    private ImagesAdapter adapter() {
        return (ImagesAdapter) fragment.recyclerView.getAdapter();
    }

    private List<String> names() {
        final List<String> names = new ArrayList<>();
        for (IItem item : adapter().getAdapterItems()) {
            // Each item keeps its File in the private field "image", which is read here by
            // reflection.
            names.add(((File) ReflectionHelpers.getField(item, "image")).getName());
        }
        return names;
    }

    private ActionMode actionMode() {
        // The adapter's ActionModeHelper holds the current mode, which is null once the selection
        // has ended.
        return ((ActionModeHelper) ReflectionHelpers.getField(adapter(), "actionModeHelper")).getActionMode();
    }

    /** Taps an item of the selection's action bar (or of its submenus). */
    private void action(int id) {
        final MenuBuilder menu = (MenuBuilder) actionMode().getMenu();
        // performItemAction acts as a tap would, including opening a submenu when the item has
        // one.
        menu.performItemAction(menu.findItem(id), 0);
        Home.idle();
    }

    private void select(int... positions) {
        // A long-press on the first row starts the selection; taps on the other rows then add them
        // to it.
        Gallery.row(fragment.recyclerView, positions[0]).performLongClick();
        for (int i = 1; i < positions.length; i++) {
            Gallery.row(fragment.recyclerView, positions[i]).performClick();
        }
        Home.idle();
    }

    /** What the app's FileProvider shares the file as. */
    private Uri shared(String name) {
        // The authority has to match the app's declared provider, or the expected URIs will not
        // equal what the share carries.
        return FileProvider.getUriForFile(app, "com.tools.screenshot.fileprovider", new File(folder, name));
    }

    /** The middle pixel of the icon as a new copy from the resources draws it. */
    private int iconColour(int drawable) {
        // Draws a fresh drawable from the resources into a 24x24 bitmap and samples the centre; if
        // the bar tinted the shared drawable state, a new copy would come out in that tint.
        final Drawable icon = ContextCompat.getDrawable(app, drawable);
        final Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    private void menu(int id) throws Exception {
        // clickMenuItem returns true only when the item was handled; afterwards the list reloads,
        // so the test waits for the refresh to end.
        assertTrue(shadowOf(fragment.getActivity()).clickMenuItem(id));
        Gallery.loaded(fragment.swipeRefreshLayout);
    }

    @Test
    public void anEmptyFolderShowsTheEmptyViewAndPullToRefreshListsNewImages() throws Exception {
        // The tab is opened before any file exists, so the empty view shows with the folder path.
        fragment = Gallery.tab(R.id.drawer_item_type_images);
        assertEquals(app.getString(R.string.all), fragment.getActivity().getTitle());
        assertEquals(View.VISIBLE, fragment.emptyListView.getVisibility());
        assertEquals(folder.getAbsolutePath(), ((TextView) fragment.emptyListView.findViewById(R.id.path)).getText().toString());

        Gallery.png(folder, "a.png", 10, 100);
        Gallery.png(folder, "b.png", 20, 200);
        Gallery.pull(fragment.swipeRefreshLayout);
        // b.png (200 s) comes before a.png (100 s) because the list is newest first.
        assertEquals(Arrays.asList("b.png", "a.png"), names());
        assertEquals(View.GONE, fragment.emptyListView.getVisibility());
    }

    @Test
    public void sortsByNameSizeAndTimeBothWays() throws Exception {
        open();
        // a at 300 s, c at 200 s, b at 100 s.
        assertEquals("newest first", Arrays.asList("a.png", "c.png", "b.png"), names());
        final Object[][] orders = {
                {R.id.name_asc, "a.png", "b.png", "c.png"}, {R.id.name_desc, "c.png", "b.png", "a.png"},
                {R.id.size_asc, "c.png", "a.png", "b.png"}, {R.id.size_desc, "b.png", "a.png", "c.png"},
                {R.id.time_asc, "b.png", "c.png", "a.png"}, {R.id.time_desc, "a.png", "c.png", "b.png"}};
        for (Object[] order : orders) {
            menu((Integer) order[0]);
            // subList(1, 4) drops the menu id and leaves the three expected names.
            assertEquals(Arrays.asList(order).subList(1, 4), names());
        }
    }

    /**
     * Long-press starts the selection, taps add to it. Marking favourites ends it; the favourites
     * list then holds them, and unmarking there takes an image off that list.
     */
    @Test
    public void theSelectionIsSharedMarkedFavouriteMergedAndDeleted() throws Exception {
        open();
        final int mergeIcon = iconColour(R.drawable.ic_merge_black_24dp);
        // In the default order, positions 0 and 1 are a.png and c.png, which the share then
        // carries.
        select(0, 1);
        // the selection's bar shows the icon white, and only there
        assertEquals(mergeIcon, iconColour(R.drawable.ic_merge_black_24dp));
        action(R.id.action_share);
        final Intent send = shadowOf(fragment.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(new HashSet<>(Arrays.asList(shared("a.png"), shared("c.png"))),
                new HashSet<>(send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)));

        // Marking favourites ends the selection, and the domain model records the two in the
        // background.
        action(R.id.action_favorite);
        assertNull(actionMode());
        Gallery.await(() -> new BaseGraph(app).domainModel.get().getFavorites().size() == 2);
        menu(R.id.favorites);
        assertEquals(app.getString(R.string.favorites), fragment.getActivity().getTitle());
        assertEquals(Arrays.asList("a.png", "c.png"), names());
        // In the favourites list, position 0 is a.png; marking it again unmarks it, leaving only
        // c.png.
        select(0);
        action(R.id.action_favorite);
        assertEquals(Arrays.asList("c.png"), names());

        menu(R.id.all);
        select(0);
        // Select all brings the count to 3; choosing it again while all are selected clears the
        // selection.
        action(R.id.action_all);
        assertEquals("3", actionMode().getTitle());
        action(R.id.action_all);
        assertNull("all selected: the item clears the selection", actionMode());

        // Positions 0 and 2 are a.png and b.png; merge starts MergeImagesActivity for a result.
        select(0, 2);
        action(R.id.merge);
        assertTrue(Home.open(shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent) instanceof MergeImagesActivity);

        select(0);
        // The confirmed delete takes a.png off the list at once, but the file is removed later,
        // hence the wait.
        action(R.id.action_delete_confirm);
        assertEquals(Arrays.asList("c.png", "b.png"), names());
        Gallery.await(() -> !new File(folder, "a.png").exists());
    }
}
