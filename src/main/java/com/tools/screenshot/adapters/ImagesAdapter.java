/*
 * Backs a multi-select image list. A long click starts an action mode through ActionModeHelper,
 * later clicks toggle rows, and a plain click outside selection opens the image through
 * Listener.view. The adapter registers itself as the pre-click and pre-long-click listener, so
 * selection handling runs before the ViewClickListener. The inner callback turns action-menu
 * choices into Listener calls and analytics events, and ends the action mode where needed.
 * favoriteMode decides whether the favorite action marks or unmarks images and how its menu entry
 * reads.
 */
package com.tools.screenshot.adapters;

import ab.utils.DrawableUtils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.Image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImagesAdapter extends FastItemAdapter<IItem> implements FastAdapter.OnClickListener<IItem>, FastAdapter.OnLongClickListener<IItem> {

    /**
     * Held weakly so the adapter does not keep the activity alive; get() can return null once the
     * activity is gone.
     */
    private final WeakReference<AppCompatActivity> activityRef;
    private final SelectionActionModeCallback      selectionCallback;
    private final ActionModeHelper                 actionModeHelper;
    private final Listener                         listener;
    private final Analytics                        analytics;
    /**
     * False by default. When true, the favorite action unmarks the selected images and removes
     * their rows instead of marking them.
     */
    private       boolean                          favoriteMode;

    public ImagesAdapter(@NonNull final AppCompatActivity activity, @NonNull final Analytics analytics, @NonNull final Listener listener) {
        // Created before the helper, because the helper is constructed with this callback.
        this.selectionCallback = new SelectionActionModeCallback();
        this.actionModeHelper = new ActionModeHelper(this, R.menu.action_mode_images, this.selectionCallback);
        this.activityRef = new WeakReference<>(activity);
        this.analytics = analytics;
        this.listener = listener;
        withSelectable(true);
        withMultiSelect(true);
        withSelectOnLongClick(true);
        // make sure that the clicks are first consumed by the actionModeHelper
        withOnPreClickListener(this);
        withOnPreLongClickListener(this);
        // Reached only when the pre-listener did not consume the click, which means outside
        // selection; it then opens the image.
        withOnClickListener(new ViewClickListener(listener));
    }

    /**
     * Returns true only for ImageItem rows, after passing their image to the listener; other item
     * types stay unhandled.
     */
    static final boolean viewItem(@NonNull final Listener listener, IItem item) {
        if (item instanceof ImageItem) {
            listener.view(((ImageItem) item).image);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no action mode is active.
     */
    public void finishActionMode() {
        final ActionMode actionMode = this.actionModeHelper.getActionMode();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onClick(final View v, final IAdapter<IItem> adapter, final IItem item, final int pos) {
        // Recorded before the helper runs, because the helper can finish the action mode during
        // this very click.
        final boolean hadSelection = this.actionModeHelper.getActionMode() != null;
        Boolean handled = this.actionModeHelper.onClick(this.activityRef.get(), item);
        // When the helper leaves the click unconsumed, there are two cases. If the mode is still
        // open, this row's selection is toggled. If the mode was open before but is closed now,
        // the click counts as handled only when the selection ended up empty.
        if (handled == null || !handled) {
            if (this.actionModeHelper.getActionMode() != null) {
                toggleSelection(pos);
                handled = true;
            } else if (hadSelection) {
                // action mode was canceled due to selection reached empty
                handled = getSelections().isEmpty();
            }
        }
        // An unhandled click returns false, so it falls through to the ViewClickListener.
        if (handled == null || !handled) {
            return false;
        }
        // The selection count may have changed, so the visibility of the digimage entry is checked
        // again.
        updateMenuItems();
        return true;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onLongClick(final View v, final IAdapter<IItem> adapter, final IItem item, final int pos) {
        // A non-null result from the helper means it handled the long click for this position;
        // only then is the menu refreshed.
        boolean handled = this.actionModeHelper.onLongClick(this.activityRef.get(), pos) != null;
        if (handled) {
            updateMenuItems();
        }
        return handled;
    }

    private void updateMenuItems() {
        // Shows the digimage entry only when exactly one row is selected: visible with 1, hidden
        // with 0 or 3. This depends on onCreateActionMode having assigned digimageItem first.
        this.selectionCallback.digimageItem.setVisible(getSelectedItems().size() == 1);
    }

    public void remove(@NonNull final Image image) {
        final List<IItem> images = getAdapterItems();
        final int size = images.size();
        IItem iItem;
        // Linear scan using Image.equals. Only the first match is removed, and nothing happens if
        // none matches; reading size once holds because the loop stops right after that removal.
        for (int i = 0; i < size; i++) {
            iItem = images.get(i);
            if (iItem instanceof ImageItem && ((ImageItem) iItem).image.equals(image)) {
                remove(i);
                break;
            }
        }
    }

    public void updateFavoriteMode(final boolean favoriteMode) {
        this.favoriteMode = favoriteMode;
    }

    private final class SelectionActionModeCallback extends StatusBarActionModeCallback {

        /**
         * Captured in onCreateActionMode and shown or hidden by updateMenuItems.
         */
        private MenuItem digimageItem;

        /**
         * Flags each selected image as favorite, has its row rebound, and reports all of them to
         * the listener in a single call. Returns early when nothing is selected.
         */
        private void markSelectedFavorite() {
            final Set<IItem> selectedItems = getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) {
                return;
            }
            ImageItem imageItem;
            final Set<Image> images = new HashSet<>();
            for (IItem item : selectedItems) {
                if (item instanceof ImageItem) {
                    ((imageItem = (ImageItem) item).image).setIsFavorite(true);
                    images.add(imageItem.image);
                    notifyItemChanged(getPosition(item));
                }
            }
            listener.markFavorite(images);
        }

        @NonNull
        private List<Image> getSelectedImages() {
            final List<Image> selectedFiles = new ArrayList<>();
            for (IItem selectedItem : getSelectedItems()) {
                if (selectedItem instanceof ImageItem) {
                    selectedFiles.add(((ImageItem) selectedItem).image);
                }
            }
            return selectedFiles;
        }

        @Override
        protected final AppCompatActivity getActivity() {
            return activityRef.get();
        }

        @Override
        public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {

            final int id = item.getItemId();

            if (id == R.id.action_share) {

                final List<Image> images = getSelectedImages();

                if (!images.isEmpty()) {
                    listener.share(images);
                }
                // Share analytics is logged even when no image is selected.
                analytics.logShareEvent("images", "images_menu_item");

            } else if (id == R.id.action_delete_confirm) {

                final List<Image> images = getSelectedImages();

                if (!images.isEmpty()) {
                    listener.delete(images);
                    // The action mode ends once the delete is handed off; with no images selected,
                    // the mode stays open.
                    finishActionMode();
                }
                analytics.logDeleteEvent("images", "images_menu_item");

            } else if (id == R.id.merge) {

                final List<Image> images = getSelectedImages();

                if (!images.isEmpty()) {
                    listener.merge(images);
                    finishActionMode();
                }

            } else if (id == R.id.digimage) {
                // get(0) relies on this entry being visible only with exactly one selection, as
                // set in updateMenuItems.
                listener.editWithDigimage(getSelectedImages().get(0));

            } else if (id == R.id.action_delete || id == R.id.edit) {
                // consumed without further action

            } else if (id == R.id.action_favorite) {
                // In favorite mode, each selected row is removed from the list and its image
                // collected; the listener then unmarks all of them in one call.
                if (favoriteMode) {
                    final Set<IItem> selectedItems = getSelectedItems();
                    if (selectedItems != null && !selectedItems.isEmpty()) {
                        final Set<Image> imageSet = new HashSet<>();
                        for (IItem iItem : selectedItems) {
                            if (iItem instanceof ImageItem) {
                                remove(getPosition(iItem));
                                imageSet.add(((ImageItem) iItem).image);
                            }
                        }
                        listener.unmarkFavorite(imageSet);
                    }
                } else {
                    markSelectedFavorite();
                }
                // Reached from both branches, so the action mode always ends after a favorite
                // change.
                finishActionMode();
                // Logs the new status: "false" when unmarking, "true" when marking.
                analytics.logUpdateFavoriteStatusEvent(String.valueOf(!favoriteMode), "images_menu_item");

            } else if (id == R.id.action_all) {
                // Works as a toggle. With every row already selected (5 of 5, say), it clears the
                // selection and ends the mode. Otherwise it selects all rows and shows the new
                // count as the title.
                if (getSelections().size() == getItemCount()) {
                    deselect();
                    finishActionMode();
                    analytics.logDeselectEvent("images", "all");
                } else {
                    select();
                    mode.setTitle(String.valueOf(getSelectedImages().size()));
                    analytics.logSelectEvent("images", "all");
                }
            } else {
                return false;
            }

            return true;
        }

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Stored for later visibility changes; this icon and the merge icon are both tinted
            // white.
            this.digimageItem = menu.findItem(R.id.digimage);
            final Drawable coloredWithActualColor = DrawableUtils
                    .getColoredWithActualColor(getActivity(), R.drawable.ic_photo_black_24dp, Color.WHITE);
            this.digimageItem.setIcon(coloredWithActualColor);

            final MenuItem item = menu.findItem(R.id.merge);
            final Drawable mergeColored = DrawableUtils.getColoredWithActualColor(getActivity(), R.drawable.ic_merge_black_24dp, Color.WHITE);
            item.setIcon(mergeColored);

            analytics.logEnterEvent("image_selection");
            return true;
        }

        @Override
        public final void onDestroyActionMode(final ActionMode mode) {
            analytics.logExitEvent("image_selection");
            // Logged before the base class restores the status bar color.
            super.onDestroyActionMode(mode);
        }

        @Override
        public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Runs each time the mode is prepared, so the favorite entry's icon and title follow
            // the current favoriteMode.
            final MenuItem markItem = menu.findItem(R.id.action_favorite);

            final int markStringId, iconId;
            if (favoriteMode) {
                markStringId = R.string.unmark;
                iconId = R.drawable.ic_favorite_border_white_24dp;
            } else {
                markStringId = R.string.mark_string;
                iconId = R.drawable.ic_favorite_white_24dp;
            }

            markItem.setIcon(iconId);
            // The title is the mark or unmark string, a space, then the favorites string,
            // formatted with the default locale.
            final String format = String
                    .format(Locale.getDefault(), "%s %s", getActivity().getString(markStringId), getActivity().getString(R.string.favorites));
            markItem.setTitle(format);

            // The base call darkens the status bar and returns true.
            return super.onPrepareActionMode(mode, menu);
        }
    }

    /**
     * Callbacks for the adapter's actions; the methods with annotated collections expect at least
     * one image.
     */
    public interface Listener {
        void view(@NonNull final Image image);

        void share(@NonNull @Size(min = 1) final Collection<Image> images);

        void delete(@NonNull @Size(min = 1) final Collection<Image> images);

        void merge(@NonNull @Size(min = 1) final Collection<Image> images);

        void markFavorite(@NonNull @Size(min = 1) final Collection<Image> images);

        void editWithDigimage(@NonNull Image image);

        void unmarkFavorite(@NonNull @Size(min = 1) final Collection<Image> images);
    }
}
