/*
 * Bridges the single-image loading command to the slider screen. It posts a loading callable at
 * start and an update callable at the end, both on the UI thread.
 */
package com.tools.screenshot.ui.slider;

import ab.commands.CommandListener;

import bolts.Task;

import com.tools.screenshot.domainmodel.Image;

/**
 * Listener of the load-uri command. replaceAll true shows only the loaded image; false adds it to
 * the images shown.
 */
final class LoadUriListener extends CommandListener<Image> {
    final ImageSliderActivityPresenter presenter;
    /**
     * Fixed at construction and passed unchanged to UpdateImagesCallable with the one image this
     * command loads.
     */
    private final boolean replaceAll;

    LoadUriListener(ImageSliderActivityPresenter presenter, boolean replaceAll) {
        this.presenter = presenter;
        this.replaceAll = replaceAll;
    }

    @Override
    public void onStart(Object model) {
        Task.call(ShowLoadingCallable.create(presenter), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onEnd(Image image) {
        Task.call(UpdateImagesCallable.create(this, image, replaceAll), Task.UI_THREAD_EXECUTOR);
    }
}
