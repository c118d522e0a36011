/*
 * Trim work run by TaskExecutorDialog. call runs the presenter's video handler on a background
 * thread and may delete the source video. onDone runs on the main thread and either closes the
 * screen or reports the failure.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.utils.ToastUtils;

import timber.log.Timber;

/**
 * Trims the video to whole seconds fromSecs..toSecs into a new file beside it. Without saveNew the
 * original is deleted once the trimmed video exists. When the trim worked the screen closes
 * (after the dialog's play/share choice); when the editors refused the range it says so and stays.
 */
final class TrimVideoTask implements TaskExecutorDialog.Task<Video> {

  private final TrimVideoActivityPresenter presenter;
  /**
   * Passed through to trimCallable; it is not used here otherwise.
   */
  private final Context context;
  private final Video video;
  private final long fromSecs;
  private final long toSecs;
  private final boolean saveNew;

  private TrimVideoTask(TrimVideoActivityPresenter presenter, Context context, Video video,
      long fromSecs, long toSecs, boolean saveNew) {
    this.presenter = presenter;
    this.context = context;
    this.video = video;
    this.fromSecs = fromSecs;
    this.toSecs = toSecs;
    this.saveNew = saveNew;
  }

  static TrimVideoTask create(TrimVideoActivityPresenter presenter, Context context, Video video,
      long fromSecs, long toSecs, boolean saveNew) {
    return new TrimVideoTask(presenter, context, video, fromSecs, toSecs, saveNew);
  }

  @Override public int progressMessage() {
    return R.string.working;
  }

  @Override public Video call() throws Exception {
    // The callable runs inline on this background thread, so call returns only once the trim has
    // finished.
    Video trimmed = presenter.videoActionHandler.trimCallable(context, video, fromSecs, toSecs).call();
    // Short-circuit order matters: the delete runs only when a trimmed video exists and saveNew is
    // false. A failed delete is only logged, and the trimmed video is still returned.
    if (trimmed != null && !saveNew && !presenter.domainModel.delete(video)) {
      Timber.e("trimmed, but could not delete the original video=%s", video);
    }
    return trimmed;
  }

  @Override public void onDone(@NonNull Activity activity, @Nullable Video result, @Nullable Exception error) {
    if (result != null) {
      // TaskExecutorDialog calls this only for a still-active activity, after the play/share
      // dialog has been dismissed.
      activity.finish();
    } else {
      Timber.e(error, "trim failed for video=%s from=%d to=%d", video, fromSecs, toSecs);
      // The log line runs regardless; the toast needs a live activity to show on.
      if (ActivityUtils.isActive(activity)) {
        ToastUtils.showLongToast(activity, R.string.trim_failed);
      }
    }
  }
}
