/*
 * Shows the view's loading indicator when run, and does nothing if the view is no longer
 * available.
 */
package com.tools.screenshot.ui.slider;

import java.util.concurrent.Callable;

final class ShowLoadingCallable implements Callable {
    private final ImageSliderActivityPresenter presenter;

    private ShowLoadingCallable(ImageSliderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    static Callable create(ImageSliderActivityPresenter presenter) {
        return new ShowLoadingCallable(presenter);
    }

    @Override
    public final Object call() {
        // The check skips the call once the view reference has been released.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showLoading();
        }
        return null;
    }
}
