/*
 * Finishes a rename on the UI thread. It checks the finished move task for an error, logs any
 * error, and tells the view whether the rename succeeded. Nothing reaches the view if it has
 * already been released.
 */
package com.tools.screenshot.ui.slider;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.views.ImageSliderActivityView;

import timber.log.Timber;

final class RenameContinuation implements Continuation {
    private final ImageSliderActivityPresenter presenter;
    private final Image sourceImage;
    private final Image targetImage;

    private RenameContinuation(ImageSliderActivityPresenter presenter, Image sourceImage, Image targetImage) {
        this.presenter = presenter;
        this.sourceImage = sourceImage;
        this.targetImage = targetImage;
    }

    static Continuation create(ImageSliderActivityPresenter presenter, Image sourceImage, Image targetImage) {
        return new RenameContinuation(presenter, sourceImage, targetImage);
    }

    @Override
    public final Object then(Task task) {
        Exception error = task.getError();
        boolean successful = true;
        // Any error counts as failure, including the IOException from the move; the task's result
        // value is never read.
        if (error != null) {
            Timber.e(error);
            successful = false;
        }
        ImageSliderActivityView view = presenter.viewRef.get();
        // The view reference can be cleared while the move runs; the outcome is then dropped.
        if (view != null) {
            view.hideLoading();
            // Both images and the flag are passed on success and on failure alike.
            view.onFileRenamed(sourceImage, targetImage, successful);
        }
        return null;
    }
}
