/*
 * Finishes loading the player's video on the UI thread. If the presenter's view is still there, a
 * faulted or empty result reports failure. A video instead sets up the presenter's retriever, the
 * screen title, the requested orientation and the video view, in that order.
 */
package com.tools.screenshot.ui.player;

import android.content.pm.ActivityInfo;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Video;

import timber.log.Timber;

/**
 * Runs on the UI thread once the video behind the intent's Uri is looked up. A readable video
 * gets its frame retriever (for frame capture), the title, an orientation that fits its shape,
 * and is then handed to the video view; otherwise the screen reports the failure.
 */
final class LoadVideoContinuation implements Continuation<Video, Void> {
    private final VideoPlayerActivityPresenter presenter;

    private LoadVideoContinuation(VideoPlayerActivityPresenter presenter) {
        this.presenter = presenter;
    }

    static Continuation<Video, Void> create(VideoPlayerActivityPresenter presenter) {
        return new LoadVideoContinuation(presenter);
    }

    @Override
    public Void then(Task<Video> task) {
        // Checked first, so a closed screen gets neither the failure report nor a new retriever.
        PlayerView view = presenter.view.get();
        if (view == null) {
            return null;
        }
        Video video = task.getResult();
        if (task.isFaulted() || video == null) {
            Timber.e(task.getError(), "could not load video");
            view.onLoadingVideoFailed();
            return null;
        }
        // Stored on the shared presenter, replacing any earlier retriever. It is set before
        // prepareVideoView, so it already exists when playback can begin.
        presenter.retriever = presenter.retrieverFactory.create(video.getFile());
        // The title is the file name with its extension. The orientation below gives portrait for
        // a square 1080x1080 video, because equal sides are not wider.
        view.updateTitle(video.getFile().getName());
        // A video wider than high plays in landscape, any other in portrait.
        view.setRequestedOrientation(video.getWidth() > video.getHeight()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        view.prepareVideoView();
        return null;
    }
}
