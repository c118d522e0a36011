package com.tools.screenshot.ui.slider;

import ab.utils.CollectionUtils;

import com.tools.screenshot.views.ImageSliderActivityView;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hands a loaded image list to the view. A null or empty list shows the empty-state view instead,
 * and nothing happens once the view is gone.
 */
final class ShowImagesCallable implements Callable {
    private final LoadDirectoryListener outer;
    private final List images;

    private ShowImagesCallable(LoadDirectoryListener outer, List list) {
        this.outer = outer;
        this.images = list;
    }

    static Callable create(LoadDirectoryListener outer, List list) {
        return new ShowImagesCallable(outer, list);
    }

    @Override
    public final Object call() {
        LoadDirectoryListener listener = this.outer;
        List list = this.images;
        ImageSliderActivityView view = listener.presenter.viewRef.get();
        if (view != null) {
            // The spinner is hidden whenever the view exists, so it never stays up after loading
            // ends.
            view.hideLoading();
            if (CollectionUtils.isEmpty(list)) {
                view.showNoImagesView();
            } else {
                view.showImages(list);
            }
        }
        return null;
    }
}
