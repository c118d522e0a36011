/*
 * Delivers a loaded directory listing to the view: it hides loading, then shows either the images
 * or an empty state. It reaches the view through the presenter of the LoadDirectoryListener it was
 * created with.
 */
package com.tools.screenshot.ui.slider;

import ab.utils.CollectionUtils;

import com.tools.screenshot.views.ImageSliderActivityView;

import java.util.List;
import java.util.concurrent.Callable;

final class ShowImagesCallable implements Callable {
    private final LoadDirectoryListener listener;
    private final List images;

    private ShowImagesCallable(LoadDirectoryListener listener, List list) {
        this.listener = listener;
        this.images = list;
    }

    static Callable create(LoadDirectoryListener listener, List list) {
        return new ShowImagesCallable(listener, list);
    }

    @Override
    public final Object call() {
        ImageSliderActivityView view = listener.presenter.viewRef.get();
        if (view != null) {
            view.hideLoading();
            // An empty result shows the no-images view instead of an empty pager.
            if (CollectionUtils.isEmpty(images)) {
                view.showNoImagesView();
            } else {
                view.showImages(images);
            }
        }
        return null;
    }
}
