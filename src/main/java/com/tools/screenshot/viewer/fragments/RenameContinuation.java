/*
 * Bolts continuation that closes a rename in the videos list. Whatever the task's outcome, it
 * reports the old Video, the new Video and a success flag to the view the presenter still holds.
 */
package com.tools.screenshot.viewer.fragments;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Video;

import timber.log.Timber;

/**
 * Runs on the UI thread after a video was moved to its new name, and tells the view whether the
 * move worked. A move fails, for example, when a file of the new name already exists.
 */
final class RenameContinuation implements Continuation<Void, Void> {
    private final VideosFragmentPresenter presenter;
    private final Video from;
    private final Video to;

    private RenameContinuation(VideosFragmentPresenter presenter, Video from, Video to) {
        this.presenter = presenter;
        this.from = from;
        this.to = to;
    }

    static Continuation<Void, Void> create(VideosFragmentPresenter presenter, Video from, Video to) {
        return new RenameContinuation(presenter, from, to);
    }

    @Override
    public Void then(Task<Void> task) {
        // A failure is logged here and is still reported below, as false.
        if (task.isFaulted()) {
            Timber.e(task.getError());
        }
        // If the view is gone the result goes nowhere, and the log above is then the only trace of
        // a failure.
        ViewerListView view = presenter.viewRef.get();
        if (view != null) {
            view.onRenameCompleted(from, to, !task.isFaulted());
        }
        return null;
    }
}
