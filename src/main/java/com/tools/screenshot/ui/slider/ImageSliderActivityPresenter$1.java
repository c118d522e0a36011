package com.tools.screenshot.ui.slider;

import ab.commands.CommandListener;

import bolts.Task;

import com.tools.screenshot.domainmodel.Image;

import java.util.List;

/**
 * Listener of the load-directory command, under the name ShowImagesCallable knows it by. So that
 * no anonymous class of ImageSliderActivityPresenter is given the same name, the presenter has
 * none and uses this class.
 */
final class ImageSliderActivityPresenter$1 extends CommandListener<List<Image>> {
    final ImageSliderActivityPresenter presenter;

    ImageSliderActivityPresenter$1(ImageSliderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(Object model) {
        Task.call(ShowLoadingCallable.create(presenter), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onEnd(List<Image> images) {
        Task.call(ShowImagesCallable.create(this, images), Task.UI_THREAD_EXECUTOR);
    }
}
