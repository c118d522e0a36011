/*
 * Supplies the image fragment's data and collaborators. Its two loaders turn the domain model's
 * images, either those in one folder or the favorites, into ImageItem lists through a callable,
 * its comparator methods feed the sort menu, and its LoadImagesView callbacks pass loading state
 * on to the fragment. The fragment is reached only through a weak reference, so each callback
 * first checks that it is still there. ImageLoadTask resolves a picked URI to an Image in the
 * background and asks the fragment to open it.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.content.Loader;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.views.ImagesFragmentView;
import com.tools.screenshot.views.LoadImagesView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ImagesFragmentPresenter implements SortMenuPresenter.ComparatorProvider<IItem>, LoadImagesView {

    @Inject
    DomainModel domainModel;

    @Inject
    ImageActionHandler imageActionHandler;

    @Inject
    Analytics analytics;

    @Inject
    SortMenuPresenter<IItem> sortMenuPresenter;

    @Inject
    Navigator navigator;

    @Inject
    ExtrasGetter extrasGetter;

    @Inject
    IntentFactory intentFactory;

    /**
     * Set by ImagesFragment.onCreate; when it is null the pick-image menu item is hidden.
     */
    @Nullable
    Intent pickImageIntent;

    /**
     * Weak, so neither this presenter nor an ImageLoadTask that shares the reference keeps a
     * destroyed fragment reachable.
     */
    final WeakReference<ImagesFragmentView> viewRef;

    ImagesFragmentPresenter(ImagesFragmentView view) {
        viewRef = new WeakReference<>(view);
    }

    static void closeActionMode(@Nullable ImagesAdapter adapter) {
        if (null != adapter) {
            adapter.finishActionMode();
        }
    }

    /**
     * Creates a loader for the images stored in the given folder.
     */
    Loader<List<IItem>> loadImages(Context context, final File folder) {
        // CallableLoader produces its list by running the callable, and domainModel is read when
        // the callable runs, not when the loader is made.
        return new CallableLoader<>(context, new Callable<List<IItem>>() {
            @Override
            public List<IItem> call() {
                List<IItem> items = new ArrayList<>();
                // Each Image becomes one ImageItem in the domain model's order; sorting is left to
                // the adapter's comparator.
                for (Image image : domainModel.getImages(folder.getAbsolutePath())) {
                    items.add(new ImageItem(image));
                }
                return items;
            }
        });
    }

    /**
     * Creates a loader for the images marked as favorite.
     */
    Loader<List<IItem>> loadFavorites(Context context) {
        return new CallableLoader<>(context, new Callable<List<IItem>>() {
            @Override
            public List<IItem> call() {
                List<IItem> items = new ArrayList<>();
                for (Image image : domainModel.getFavorites()) {
                    items.add(new ImageItem(image));
                }
                return items;
            }
        });
    }

    @Override
    public void hideLoading() {
        ImagesFragmentView view = viewRef.get();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showImages(@NonNull @Size(min = 1) List<Image> images) {
        ImagesFragmentView view = viewRef.get();
        if (null != view) {
            view.openImage(images.get(0));
        }
    }

    @Override
    public void showLoading() {
        ImagesFragmentView view = viewRef.get();
        if (null != view) {
            view.showLoading();
        }
    }

    @Override
    public void showNoImagesView() {
    }

    @Override
    public Comparator<IItem> sortByName() {
        // These ascending comparators are what the sort menu hands back to
        // ImagesFragment.onOptionsItemSelected.
        return ImageItem.SORT_BY_NAME_ASC;
    }

    @Override
    public Comparator<IItem> sortBySize() {
        return ImageItem.SORT_BY_SIZE_ASC;
    }

    @Override
    public Comparator<IItem> sortByTime() {
        return ImageItem.SORT_BY_TIME_ASC;
    }

    /**
     * Static, so it holds no implicit reference to the presenter; it takes the weak view reference
     * and the domain model directly.
     */
    static final class ImageLoadTask extends AsyncTask<Uri, Integer, Image> {

        private final DomainModel domainModel;
        private final WeakReference<ImagesFragmentView> viewRef;

        ImageLoadTask(WeakReference<ImagesFragmentView> viewRef, DomainModel domainModel) {
            this.viewRef = viewRef;
            this.domainModel = domainModel;
        }

        @Override
        @Nullable
        protected final Image doInBackground(Uri... uris) {
            // Only the first URI is used; execute is called with exactly one.
            Image image = domainModel.getImage(uris[0]);
            if (null != image) {
                // The image is dropped, and nothing opens, when its parent folder yields no images
                // from the domain model.
                List<Image> images = domainModel.getImages(image.getParent());
                if (images.isEmpty()) {
                    image = null;
                }
            }
            return image;
        }

        @Override
        protected final void onPostExecute(@Nullable Image image) {
            super.onPostExecute(image);
            // The spinner started in onPreExecute stops whatever the outcome, and both steps are
            // skipped if the fragment has been collected.
            if (null != viewRef.get()) {
                viewRef.get().hideLoading();

                if (null != image) {
                    viewRef.get().openImage(image);
                }
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            if (null != viewRef.get()) {
                viewRef.get().showLoading();
            }
        }
    }
}
