/*
 * Lets the user pick a start and end point on a video and trim it, either to a new file or through
 * the delete_original action. On first launch, onCreate loads a Video from the intent's URI and
 * continues with VideoLoadContinuation on the UI thread. After recreation it restores the Video
 * and pin indices and calls setupView directly. setupView prepares playback, and onPrepared turns
 * the RangeBar into a millisecond scale over the video's duration and places the pins. Moving a
 * pin seeks the player and updates the labels. The menu actions turn the selection into whole
 * seconds and run TrimVideoTask.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ActivityUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.rangebar.RangeBar;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.TimeUtils;
import com.tools.screenshot.utils.ToastUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TrimVideoActivity extends BackNavigableActivity
    implements MediaPlayer.OnPreparedListener, RangeBar.OnRangeBarChangeListener, TrimVideoView {

  /**
   * Tick indices applied to the pins in onPrepared; a stop index of 0 is read as the last tick.
   */
  private int startIndex;
  private int stopIndex;
  /**
   * Set by setupView and read by onPrepared and the menu handler. onSaveInstanceState stores
   * presenter.video instead.
   */
  private Video video;

  @BindView(R.id.video_view) DurationVideoView videoView;
  @BindView(R.id.range_bar) RangeBar rangeBar;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.cut_duration) TextView duration;
  @BindView(R.id.cut_from) TextView from;
  @BindView(R.id.cut_to) TextView to;

  private final TrimVideoActivityPresenter presenter = new TrimVideoActivityPresenter(this);
  private MediaController mediaController;

  @Nullable
  public static Intent intentStart(Context context, Uri video) {
    // A null video URI gives a null intent.
    return video != null ? new Intent(context, TrimVideoActivity.class).setData(video) : null;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerEditingComponent.builder().applicationModule(new ApplicationModule(this)).build().inject(presenter);
    setContentView(R.layout.activity_trim);
    ButterKnife.bind(this);
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      Uri data = intent != null ? intent.getData() : null;
      if (data == null) {
        // The presenter's view is this activity, so this shows a toast and finishes.
        presenter.viewReference.get().showVideoNotFoundMessage();
      } else {
        Continuation continuation = VideoLoadContinuation.create(presenter);
        presenter.videoActionHandler.getVideo(this, data).continueWith(continuation, Task.UI_THREAD_EXECUTOR);
      }
    } else {
      // Restoring uses the parcelled Video and does not reload it from the URI.
      presenter.video = (Video) savedInstanceState.getParcelable("EXTRA_VIDEO");
      int start;
      int stop;
      if (presenter.video == null) {
        presenter.viewReference.get().showVideoNotFoundMessage();
        start = 0;
        stop = 0;
      } else {
        // Missing keys default to 0, which onPrepared reads as the start and the end of the video.
        start = savedInstanceState.getInt("EXTRA_START", 0);
        stop = savedInstanceState.getInt("EXTRA_STOP", 0);
        presenter.viewReference.get().setupView(presenter.video, start, stop);
      }
      Timber.d("restored video=%s start=%d stop=%d", presenter.video, start, stop);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_trim, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onDestroy() {
    if (mediaController != null) {
      // Detaching the anchor and the prepared listener keeps the controller and the player from
      // holding this destroyed activity.
      mediaController.setAnchorView(null);
    }
    videoView.setOnPreparedListener(null);
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    int id = item.getItemId();
    if (id == R.id.save_new || id == R.id.delete_original) {
      int start = getSelectedMillis(true);
      int stop = getSelectedMillis(false);
      boolean saveNew = id == R.id.save_new;
      // the trim bounds are passed in whole seconds, never below one
      long startSeconds = TimeUnit.MILLISECONDS.toSeconds(start);
      // Seconds are truncated, and 0 becomes 1. For example, a left pin at 800 ms gives 0 s and is
      // passed as 1, and a right pin at 2500 ms gives 2.
      long from = startSeconds <= 0L ? 1L : startSeconds;
      long stopSeconds = TimeUnit.MILLISECONDS.toSeconds(stop);
      long to = stopSeconds > 0L ? stopSeconds : 1L;
      TaskExecutorDialog.execute(this, TrimVideoTask.create(presenter, getApplicationContext(), video, from, to, saveNew));
      // The event is logged as soon as the task is started, not after it succeeds.
      presenter.analytics.logTrimEvent("video");
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override public void onPrepared(MediaPlayer mp) {
    rangeBar.setTickStart(0);
    // Ticks are milliseconds, running from 0 to the video's duration.
    rangeBar.setTickEnd(video.getDuration());
    try {
      // If setting the interval throws IllegalArgumentException, the screen shows a "too short to
      // trim" toast and closes without attaching the listener.
      rangeBar.setTickInterval(TrimVideoActivityPresenter.calculateTickInterval(video.getDuration()));
    } catch (IllegalArgumentException ex) {
      String message = String.format(Locale.ENGLISH, "video duration=%d interval=%f", video.getDuration(), rangeBar.getTickInterval());
      Timber.e(new RuntimeException(message, ex));
      ToastUtils.showShortToast(this, R.string.duration_too_short_for_trim);
      finish();
      Timber.d("onPrepared");
      return;
    }
    // The listener is attached only after the tick range and interval are set.
    rangeBar.setOnRangeBarChangeListener(this);
    rangeBar.setPinRadius(60);
    rangeBar.setPinTextFormatter(TrimVideoActivity::formatMillisString);

    // An unset stop index puts the right pin on the last tick, tickCount - 1, so the whole video
    // starts out selected.
    stopIndex = (stopIndex == 0) ? rangeBar.getTickCount() - 1 : stopIndex;
    rangeBar.setRangePinsByIndices(startIndex, stopIndex);
    Timber.d("onPrepared");
  }

  @Override public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
    Timber.d("leftIndex=%d rightIndex=%d leftValue=%s rightValue=%s", leftPinIndex, rightPinIndex, leftPinValue, rightPinValue);
    // Both pins are sought on every change, right pin last, so the player always ends at the stop
    // position.
    seekToPin(getSelectedMillis(true), true);
    seekToPin(getSelectedMillis(false), false);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    if (outState == null || presenter.video == null) {
      Timber.e("outState or video is null");
    } else {
      outState.putParcelable("EXTRA_VIDEO", presenter.video);
      int start = rangeBar.getLeftIndex();
      // Only indices strictly between 0 and tickCount are stored. A skipped index comes back as 0,
      // which is the start on the left and the end on the right.
      if (start > 0 && start < rangeBar.getTickCount()) {
        outState.putInt("EXTRA_START", start);
      } else {
        Timber.d("did not save start=%d", start);
      }

      int stop = rangeBar.getRightIndex();
      if (stop > 0 && stop < rangeBar.getTickCount()) {
        outState.putInt("EXTRA_STOP", stop);
      } else {
        Timber.d("did not save stop=%d", stop);
      }
    }
    super.onSaveInstanceState(outState);
  }

  @Override public void setupView(@NonNull Video video, int initialStartIndex, int initialStopIndex) {
    this.video = video;
    startIndex = initialStartIndex;
    stopIndex = initialStopIndex;

    if (ActivityUtils.isActive(this)) {
      progressBar.setVisibility(View.GONE);
      mediaController = new MediaController(this);
      videoView.setMediaController(mediaController);
      mediaController.setAnchorView(videoView);
      videoView.setOnPreparedListener(this);
      videoView.setVideoPath(video.getFile().getAbsolutePath());
      videoView.seekTo(1000);
      videoView.requestFocus();
    }
  }

  @Override public void showVideoNotFoundMessage() {
    if (ActivityUtils.isActive(this)) {
      ToastUtils.showShortToast(this, R.string.video_not_found);
      finish();
    }
  }

  private int getSelectedMillis(boolean left) {
    double index = left ? rangeBar.getLeftIndex() : rangeBar.getRightIndex();
    // The tick index is multiplied by the interval and truncated to int milliseconds. For example,
    // index 3 with an interval of 500.0 gives 1500.
    return Double.valueOf(index * rangeBar.getTickInterval()).intValue();
  }

  private void seekToPin(int ms, boolean start) {
    videoView.seekTo(ms);
    String time = TimeUtils.formatDuration(ms, TimeUnit.MILLISECONDS);
    if (start) {
      from.setText(time);
      videoView.setStartMillis(ms);
    } else {
      to.setText(time);
      videoView.setStopMillis(ms);
    }
    // The label shows the selection length from the index gap. For example, pins at 3 and 7 with
    // an interval of 500.0 give 2000 ms.
    Double distance = (rangeBar.getRightIndex() - rangeBar.getLeftIndex()) * rangeBar.getTickInterval();
    duration.setText(TimeUtils.getReadableDuration(distance.longValue(), TimeUnit.MILLISECONDS));
    // mediaController is set in setupView, which always runs before onPrepared attaches the range
    // listener that leads here.
    if (!mediaController.isShowing()) {
      mediaController.show();
    }
  }

  /**
   * Used as the pin text formatter. Pin values are parsed as millisecond longs, so a value that
   * isn't an integer throws NumberFormatException.
   */
  final static String formatMillisString(String millis) {
    return TimeUtils.formatDuration(Long.parseLong(millis), TimeUnit.MILLISECONDS);
  }
}
