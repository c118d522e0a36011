/*
 * Bridges the directory-loading command to the slider screen. Each callback is posted to the UI
 * thread with Task.call, wrapped in a callable built from the presenter or from this listener.
 */
package com.tools.screenshot.ui.slider;

import ab.commands.CommandListener;

import bolts.Task;

import com.tools.screenshot.domainmodel.Image;

import java.util.List;

/**
 * Listener of the load-directory command. It shows the spinner when loading starts and hands the
 * loaded images to the view when it ends, both on the main thread.
 */
final class LoadDirectoryListener extends CommandListener<List<Image>> {
    /**
     * Package-private, so callables in this package that are built from the listener can reach the
     * presenter.
     */
    final ImageSliderActivityPresenter presenter;

    LoadDirectoryListener(ImageSliderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(Object model) {
        // The model passed to onStart is not used.
        Task.call(ShowLoadingCallable.create(presenter), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onEnd(List<Image> images) {
        Task.call(ShowImagesCallable.create(this, images), Task.UI_THREAD_EXECUTOR);
    }
}
