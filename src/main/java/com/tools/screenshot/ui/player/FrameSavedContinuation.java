/*
 * Ends a frame capture on the UI thread: the finished task's Image is checked, a capture event
 * goes to the presenter's analytics, and the image is handed to whatever view the presenter still
 * holds. The presenter's analytics and view are shared with the player's other callbacks.
 */
package com.tools.screenshot.ui.player;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Image;

import timber.log.Timber;

/**
 * Runs on the UI thread after a frame capture, and shows the saved frame. A capture that saved
 * nothing is only logged.
 */
final class FrameSavedContinuation implements Continuation<Image, Void> {
    private final VideoPlayerActivityPresenter presenter;

    private FrameSavedContinuation(VideoPlayerActivityPresenter presenter) {
        this.presenter = presenter;
    }

    static Continuation<Image, Void> create(VideoPlayerActivityPresenter presenter) {
        return new FrameSavedContinuation(presenter);
    }

    @Override
    public Void then(Task<Image> task) {
        Image image = task.getResult();
        // A task that finished without error but returned null is logged too, with a null
        // throwable. In either case no analytics are logged and the view is not told.
        if (task.isFaulted() || image == null) {
            Timber.e(task.getError(), "frame not saved");
            return null;
        }
        presenter.analytics.logCaptureEvent("frame", "player");
        // The event is logged before this check, so a capture counts even when the screen is
        // already gone.
        PlayerView view = presenter.view.get();
        if (view != null) {
            view.onFrameSaved(image);
        }
        return null;
    }
}
