/*
 * Shows a grid of screenshot images that switches between every image in the configured save
 * folder and the images marked favorite. onCreate injects dependencies and builds the presenter,
 * onCreateView binds the views and the grid adapter, and onActivityCreated registers both loaders
 * before starting a permission-checked load. loadImages forces the loader for the current mode,
 * and the result reaches showItems, which fills the adapter and refreshes the empty-list view.
 * Adapter actions such as delete, share, favorite and merge come back through the listener
 * methods, and results from picking, merging or viewing a folder either add an item or reload.
 */
package com.tools.screenshot.viewer.fragments;

import ab.utils.FragmentUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.billing.IsPremiumUser;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.ContextUtils;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.FileUtils;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.SizeUtils;
import com.tools.screenshot.viewer.DaggerViewerComponent;
import com.tools.screenshot.viewer.ViewerComponent;
import com.tools.screenshot.viewer.views.EmptyListView;
import com.tools.screenshot.viewer.views.EmptyViewDetailsProvider;
import com.tools.screenshot.views.ImagesFragmentView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * Permission-checked calls to loadImages go through ImagesFragmentPermissionsDispatcher, which
 * runs the method only once storage read and write access are granted; onRequestPermissionsResult
 * forwards the user's answer to it.
 */
@RuntimePermissions
public class ImagesFragment extends Fragment implements ImagesFragmentView, EmptyViewDetailsProvider, ImagesAdapter.Listener,
        LoaderManager.LoaderCallbacks<List<IItem>> {

    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_MERGE_IMAGES = 2;
    /**
     * Shares the value 100 with LOADER_IMAGES_ID without conflict, because request codes are
     * matched only in onActivityResult and loader ids only in onCreateLoader.
     */
    private static final int REQUEST_CODE_VIEW_FOLDER = 100;
    /**
     * Each mode has its own loader id, so switching modes only needs a forceLoad on the other,
     * already registered loader.
     */
    private static final int LOADER_IMAGES_ID = 100;
    private static final int LOADER_FAVORITES_ID = 101;

    /**
     * Created in onCreate and holds the injected collaborators that the action methods use; it
     * refers back to this fragment only through a weak reference.
     */
    private ImagesFragmentPresenter presenter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Selects which loader loadImages forces, which mode menu item is checked, the activity title,
     * and whether path() reports a folder; it changes only through setFavoriteMode.
     */
    private boolean favoriteMode = false;

    @Inject
    Analytics analytics;

    private ImagesAdapter adapter;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @Inject
    @IsPremiumUser
    boolean isPremiumUser;

    @Inject
    IntentFactory intentFactory;

    @Inject
    ScreenshotSettings screenshotSettings;

    @BindView(R.id.view_empty_list)
    EmptyListView emptyListView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.root)
    ViewGroup viewGroupRoot;

    /**
     * Assigned from initLoader in onActivityCreated, and loadImages calls forceLoad on them, so
     * loadImages must not run before onActivityCreated.
     */
    private Loader<List<IItem>> imagesLoader;
    private Loader<List<IItem>> favoritesLoader;

    /**
     * Stops the refresh spinner and replaces the adapter's list with the loaded items.
     */
    private void showItems(final List<IItem> items) {
        swipeRefreshLayout.setRefreshing(false);

        adapter.setNewList(items);

        // A comparator is set only when none exists yet, so on the first load the time-based
        // default is applied and checked in the sort menu, and a sort chosen later from the menu
        // survives every reload.
        if (adapter.getItemAdapter().getComparator() == null) {
            adapter.getItemAdapter().withComparator(ImageItem.SORT_BY_TIME_ASC_REVERSE);
            presenter.sortMenuPresenter.setChecked(ImageItem.SORT_BY_TIME_ASC_REVERSE);
        }

        // Runs after the list changes because the empty view asks showEmptyListView for the
        // adapter's item count.
        emptyListView.update();
    }

    private void setFavoriteMode(boolean favoriteMode) {
        // Does nothing when the mode is unchanged, so tapping the already checked menu item
        // neither reloads nor logs.
        if (this.favoriteMode != favoriteMode) {
            this.favoriteMode = favoriteMode;

            emptyListView.update();
            adapter.updateFavoriteMode(this.favoriteMode);
            // Any open selection is ended before the other mode's list is loaded, so it does not
            // carry over into the new list.
            adapter.finishActionMode();
            ImagesFragmentPermissionsDispatcher.loadImagesWithCheck(this);
            if (this.favoriteMode) {
                analytics.logContentView("images", "favorites");
            } else {
                analytics.logContentView("images", "screenshots");
            }
        }
    }

    public static ImagesFragment newInstance() {
        return new ImagesFragment();
    }

    /**
     * Reloads the images of the current mode and updates the title.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    final void loadImages() {
        // Turned off again in showItems when the forced loader delivers its list.
        swipeRefreshLayout.setRefreshing(true);

        if (favoriteMode) {
            // forceLoad runs the loader's callable again even when it already holds data, which is
            // how pull-to-refresh, mode switches and returns from the folder view pick up changes.
            favoritesLoader.forceLoad();
        } else {
            imagesLoader.forceLoad();
        }

        if (favoriteMode) {
            getActivity().setTitle(R.string.favorites);
        } else {
            getActivity().setTitle(R.string.all);
        }
    }

    @Override
    public void addNewItem(final IItem item) {
        // Inserts at the top of the grid, and is ignored while detached or before onCreateView has
        // created the adapter.
        if (FragmentUtils.isAttached(this) && null != adapter) {
            adapter.add(0, item);
        }
    }

    @Override
    public void delete(@NonNull @Size(min = 1) Collection<Image> images) {
        // The action handler deletes the images, and presenter.viewRef points back at this
        // fragment, so remove then takes them out of this grid.
        presenter.imageActionHandler.delete(images);
        ImagesFragmentView view = presenter.viewRef.get();
        if (view != null) {
            view.remove(images);
        }
    }

    @Override
    public void editWithDigimage(@NonNull Image image) {
        Intent intent = intentFactory.editWithDigimage(image);
        startActivity(intent);
        analytics.logEvent("edit_with_digimage");
    }

    @Override
    public void hideLoading() {
        if (FragmentUtils.isAttached(this) && null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void markFavorite(@NonNull @Size(min = 1) Collection<Image> images) {
        // The domain model update runs on a new background thread, while the snackbar and the
        // empty-view update happen at once without waiting for it.
        Runnable runnable = () -> presenter.domainModel.markFavorite(images);
        Executors.newSingleThreadExecutor().execute(runnable);
        Snackbar.make(coordinatorLayout, R.string.saved_successfully, Snackbar.LENGTH_SHORT).show();
        emptyListView.update();
    }

    @Override
    public void merge(@NonNull @Size(min = 1) Collection<Image> images) {
        // The merged result returns through onActivityResult with REQUEST_CODE_MERGE_IMAGES, where
        // it is added to the top of the grid.
        presenter.navigator.mergeImages(this, images.toArray(new Image[images.size()]), REQUEST_CODE_MERGE_IMAGES);
        presenter.analytics.logContentView("screen", "merge_images", "action_mode_images");
    }

    @Override
    public CharSequence message() {
        // Returns null while detached because getString needs the fragment's context.
        return FragmentUtils.isAttached(this) ? getString(R.string.no_images_found) : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager loaderManager = getLoaderManager();
        // initLoader returns the existing loader for an id if one is already registered, and
        // otherwise calls onCreateLoader to build it.
        imagesLoader = loaderManager.initLoader(LOADER_IMAGES_ID, null, this);
        favoritesLoader = loaderManager.initLoader(LOADER_FAVORITES_ID, null, this);

        // Loading starts only after both loaders exist, because loadImages forces one of them.
        ImagesFragmentPermissionsDispatcher.loadImagesWithCheck(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handled marks the pick and merge codes, so the second switch sees only codes that the
        // first did not match.
        boolean handled = false;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                handled = true;
                // A cancelled pick can return null data, so the URI is checked before
                // ImageLoadTask resolves it off the main thread and opens the image's folder.
                Uri uri = data != null ? data.getData() : null;
                if (uri != null) {
                    new ImagesFragmentPresenter.ImageLoadTask(presenter.viewRef, presenter.domainModel).execute(uri);
                } else {
                    Timber.d("picked image uri is null");
                }
                break;
            case REQUEST_CODE_MERGE_IMAGES:
                handled = true;
                if (resultCode == Activity.RESULT_OK) {
                    // extrasGetter reads the merged Image from the result intent; a null result
                    // adds nothing.
                    Image result = presenter.extrasGetter.getMergedImage(data);
                    if (null != result) {
                        if (null != presenter.viewRef.get()) {
                            presenter.viewRef.get().addNewItem(new ImageItem(result));
                        }
                    }
                }
                break;
        }
        if (!handled) {
            switch (requestCode) {
                case REQUEST_CODE_VIEW_FOLDER:
                    // A successful return from the folder view reloads, since images may have
                    // changed while it was open.
                    if (resultCode == Activity.RESULT_OK) {
                        ImagesFragmentPermissionsDispatcher.loadImagesWithCheck(this);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment and the presenter are both injected from this component, and the presenter
        // must be injected before sortMenuPresenter is used below.
        ViewerComponent component = DaggerViewerComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build();
        component.inject(this);
        presenter = new ImagesFragmentPresenter(this);
        component.inject(presenter);

        // May be null; onCreateOptionsMenu then hides the pick-image item.
        presenter.pickImageIntent = IntentUtils.intentPickImage(getActivity());
        // The sort menu asks the presenter for its name, size and time comparators and returns
        // them from handleMenuItemClick.
        presenter.sortMenuPresenter.setProvider(presenter);
    }

    @Override
    public Loader<List<IItem>> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_IMAGES_ID:
                // The save location is read once, when the loader is created, and captured in its
                // callable, so each forceLoad re-reads that same folder.
                return presenter.loadImages(getActivity(), screenshotSettings.saveLocation());
            case LOADER_FAVORITES_ID:
                return presenter.loadFavorites(getActivity());
            default:
                // Only the two ids above are ever passed to initLoader.
                return null;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.images, menu);

        MenuItem pickImage = menu.findItem(R.id.pick_image);
        pickImage.setIcon(DrawableUtils.getColoredDrawable(getActivity(), R.drawable.ic_photo_black_24dp, Color.WHITE));
        // Hidden when no pick-image intent is available.
        pickImage.setVisible(presenter.pickImageIntent != null);

        MenuItem favorites = menu.findItem(R.id.favorites);
        favorites.setIcon(DrawableUtils.getColoredDrawable(getActivity(), R.drawable.ic_favorite_white_24dp, Color.BLACK));
        // Exactly one of the two mode items is checked, matching favoriteMode whenever the menu is
        // rebuilt.
        if (favoriteMode) {
            favorites.setChecked(true);
        } else {
            menu.findItem(R.id.all).setChecked(true);
        }

        presenter.sortMenuPresenter.inflate(getActivity(), inflater, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images, container, false);
        // ButterKnife fills the @BindView fields here; they are null until then, which is why
        // hideLoading and showLoading test swipeRefreshLayout.
        ButterKnife.bind(this, view);

        emptyListView.setProvider(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        final boolean isOrientationPortrait = ContextUtils.isOrientationPortrait(getActivity());
        // Three columns in portrait and five in landscape; GridSpacingDecoration assumes the same
        // counts, so both must change together.
        final int span = isOrientationPortrait ? 3 : 5;
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), span, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reports taps and selection actions back to this fragment through
        // ImagesAdapter.Listener.
        adapter = new ImagesAdapter((AppCompatActivity) getActivity(), analytics, this);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeColors(UIUtils.getThemeColor(getActivity(), R.attr.colorPrimary),
                UIUtils.getThemeColor(getActivity(), R.attr.colorAccent));
        swipeRefreshLayout.setDistanceToTriggerSync(320);
        // Pull-to-refresh goes through the same permission check as every other load.
        swipeRefreshLayout.setOnRefreshListener(() -> ImagesFragmentPermissionsDispatcher.loadImagesWithCheck(this));

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the sort menu presenter before the fragment is torn down.
        presenter.sortMenuPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader<List<IItem>> loader, List<IItem> items) {
        // Results from either loader go to showItems, and loadImages forces only the loader for
        // the current mode.
        showItems(items);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clears the grid when a loader's data is released, but only while attached, because
        // showItems touches the bound views.
        if (FragmentUtils.isAttached(this)) {
            showItems(new ArrayList<IItem>());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // result is true when this fragment consumed the item; otherwise the sort presenter is
        // asked, and then the superclass.
        boolean result = false;
        final int id = item.getItemId();
        if (id == R.id.pick_image) {
            result = true;
            startActivityForResult(presenter.pickImageIntent, REQUEST_CODE_PICK_IMAGE);
            presenter.analytics.logOpenGalleryEvent();
            analytics.logPickImage();
        } else if (id == R.id.all) {
            result = true;
            // Checkable menu items are not checked automatically on click, so the check is set
            // here before the mode changes.
            item.setChecked(true);
            setFavoriteMode(false);
        } else if (id == R.id.favorites) {
            result = true;
            item.setChecked(true);
            setFavoriteMode(true);
        } else {
            Comparator<IItem> comparator;
            // handleMenuItemClick returns a comparator for sort items and null for anything else;
            // the assignment inside the condition keeps it for the adapter.
            if (adapter != null && (comparator = presenter.sortMenuPresenter.handleMenuItemClick(item)) != null) {
                result = true;
                // The comparator stays on the item adapter, and because showItems sets one only
                // when none exists, later loads keep this order.
                adapter.getItemAdapter().withComparator(comparator);
            }
            if (!result) {
                result = super.onOptionsItemSelected(item);
            }
        }

        return result;
    }

    @Override
    public void onPause() {
        // Ends any selection action mode when the fragment leaves the screen; closeActionMode
        // accepts a null adapter.
        ImagesFragmentPresenter.closeActionMode(adapter);

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        ImagesFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void openImage(@NonNull Image image) {
        // Reached from ImageLoadTask after a picked image resolves, and skipped while detached
        // because it starts an activity.
        if (FragmentUtils.isAttached(this)) {
            view(image);
        }
    }

    @Nullable
    @Override
    public CharSequence path() {
        // Favorites have no single folder, so only the all-images mode gives the empty view the
        // save location.
        return this.favoriteMode ? null : screenshotSettings.saveLocation().getAbsolutePath();
    }

    @Override
    public void remove(@NonNull @Size(min = 1) Collection<Image> images) {
        // Removes each image in turn, then updates the empty view once after the last removal.
        if (FragmentUtils.isAttached(this)) {
            for (Image image : images) {
                adapter.remove(image);
            }
            emptyListView.update();
        }
    }

    @Override
    public void share(@NonNull @Size(min = 1) Collection<Image> images) {
        FragmentActivity activity = getActivity();
        ArrayList<Uri> uris = new ArrayList<>();
        for (Image image : images) {
            // Image is passed as a File here, one shareable URI per image.
            uris.add(FileUtils.getUri(activity, image));
        }
        // isPremiumUser is passed through unchanged to shareImages.
        ImageUtils.shareImages(activity, uris, isPremiumUser);
    }

    @Override
    public boolean showEmptyListView() {
        // Also true before onCreateView creates the adapter, so the empty view can ask early.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void showLoading() {
        // Guarded like hideLoading, because ImageLoadTask can call it after the fragment is
        // detached or before its views are bound.
        if (FragmentUtils.isAttached(this) && null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public int typeIcon() {
        return R.drawable.ic_image_white_24dp;
    }

    @Override
    public void unmarkFavorite(@NonNull @Size(min = 1) Collection<Image> images) {
        // Follows the same background pattern as markFavorite: the snackbar shows at once while
        // the update runs on its own thread.
        Runnable runnable = () -> presenter.domainModel.unmarkFavorite(images);
        Executors.newSingleThreadExecutor().execute(runnable);
        Snackbar.make(coordinatorLayout, R.string.saved_successfully, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void view(@NonNull Image image) {
        // A RESULT_OK return from the folder viewer triggers a reload through
        // REQUEST_CODE_VIEW_FOLDER in onActivityResult.
        startActivityForResult(presenter.intentFactory.viewFolder(image.getAbsolutePath()), REQUEST_CODE_VIEW_FOLDER);
    }

    /**
     * Gives every cell a 1dp top and left gap and adds a right gap only on the last column, so
     * neighbouring cells are split by one 1dp gap and both outer edges get one. In portrait,
     * position 5 gives 5 % 3 == 2 and gets a right gap, while position 4 gives 1 and gets none.
     */
    private static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private GridSpacingDecoration() {
        }

        @Override
        public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The adapter position finds the column, so the moduli below must match the span
            // chosen in onCreateView.
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            final boolean isOrientationPortrait = ContextUtils.isOrientationPortrait(view.getContext());
            // Converted from dp so the gap has the same physical size on every screen density.
            final int margin = (int) SizeUtils.convertDpToPixel(1, view.getContext());
            outRect.top = margin;
            outRect.left = margin;
            outRect.bottom = 0;
            if (isOrientationPortrait) {
                // the last cell of each row of three
                if (position % 3 == 2) {
                    outRect.right = margin;
                } else {
                    outRect.right = 0;
                }
            } else {
                // the last cell of each row of five
                if (position % 5 == 4) {
                    outRect.right = margin;
                } else {
                    outRect.right = 0;
                }
            }
        }
    }
}
