/*
 * Handles the end of a background video lookup for the trim screen. The loaded Video is stored on
 * the presenter, then either passed to the view for setup or reported as not found.
 */
package com.tools.screenshot.editing.ui.activities;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Video;

final class VideoLoadContinuation implements Continuation {
    private final TrimVideoActivityPresenter presenter;

    private VideoLoadContinuation(TrimVideoActivityPresenter presenter) {
        this.presenter = presenter;
    }

    static Continuation create(TrimVideoActivityPresenter presenter) {
        return new VideoLoadContinuation(presenter);
    }

    @Override
    public final Object then(Task task) {
        // Skips all work when the presenter has no view at that moment, including storing the
        // result.
        if (presenter.viewReference.get() != null) {
            // A task that did not complete is treated like a missing video, which leads to the
            // not-found message.
            presenter.video = task.isCompleted() ? (Video) task.getResult() : null;
            if (presenter.video != null) {
                presenter.viewReference.get().setupView(presenter.video, 0, 0);
            } else {
                presenter.viewReference.get().showVideoNotFoundMessage();
            }
        }
        return null;
    }
}
