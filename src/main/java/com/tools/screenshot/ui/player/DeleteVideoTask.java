/*
 * Plugs the video delete into TaskExecutorDialog. call() does the work, progressMessage() gives
 * the text shown meanwhile, and onDone() receives the result or the exception together with the
 * activity to act on. It reads domainModel and analytics from the presenter's fields, so those
 * must be set first.
 */
package com.tools.screenshot.ui.player;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.utils.ToastUtils;

import timber.log.Timber;

/**
 * Deletes the played video behind the progress dialog. Once it is gone the player has nothing to
 * show and closes; a failed delete leaves it open.
 */
final class DeleteVideoTask implements TaskExecutorDialog.Task<Boolean> {
    private final VideoPlayerActivityPresenter presenter;
    private final Uri uri;

    private DeleteVideoTask(VideoPlayerActivityPresenter presenter, Uri uri) {
        this.presenter = presenter;
        this.uri = uri;
    }

    static TaskExecutorDialog.Task<Boolean> create(VideoPlayerActivityPresenter presenter, Uri uri) {
        return new DeleteVideoTask(presenter, uri);
    }

    @Override
    public Boolean call() {
        // Whatever deleteVideo returns, including null, is passed to onDone, where anything but
        // TRUE is a failure.
        return presenter.domainModel.deleteVideo(uri);
    }

    @Override
    public int progressMessage() {
        return R.string.deleting;
    }

    @Override
    public void onDone(@NonNull Activity activity, @Nullable Boolean deleted, @Nullable Exception error) {
        // Success needs no exception and a result of exactly TRUE; null, false or an error all
        // take the failure path.
        if (error == null && Boolean.TRUE.equals(deleted)) {
            presenter.analytics.logDeleteEvent("video", "player");
            ToastUtils.showShortToast(activity, R.string.deleted);
            activity.finish();
        } else {
            // error is null here when the delete simply returned false or null, so the log entry
            // then carries no throwable.
            Timber.e(error, "video not deleted: %s", uri);
            ToastUtils.showShortToast(activity, R.string.op_failed_try_again);
        }
    }
}
