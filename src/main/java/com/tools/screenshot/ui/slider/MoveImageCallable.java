/*
 * Background unit of a rename: calling it moves the source image to the target through the
 * presenter's domain model. RenameClickListener runs it with Task.callInBackground and chains a
 * RenameContinuation after it, which reads any error this call throws.
 */
package com.tools.screenshot.ui.slider;

import com.tools.screenshot.domainmodel.Image;

import java.io.IOException;
import java.util.concurrent.Callable;

final class MoveImageCallable implements Callable {
    private final ImageSliderActivityPresenter presenter;
    private final Image sourceImage;
    private final Image targetImage;

    private MoveImageCallable(ImageSliderActivityPresenter presenter, Image sourceImage, Image targetImage) {
        this.presenter = presenter;
        this.sourceImage = sourceImage;
        this.targetImage = targetImage;
    }

    static Callable create(ImageSliderActivityPresenter presenter, Image sourceImage, Image targetImage) {
        return new MoveImageCallable(presenter, sourceImage, targetImage);
    }

    @Override
    public final Object call() throws IOException {
        // An IOException from the move is not caught here; it becomes the task's error and marks
        // the rename as failed.
        this.presenter.domainModel.move(this.sourceImage, this.targetImage);
        return null;
    }
}
