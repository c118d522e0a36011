/*
 * Limits VideoView playback to a start and a stop position. start seeks back to the start when the
 * position is outside the range, then posts a checker to the view's message queue. The checker
 * pauses at the stop and otherwise reposts itself, and stops reposting once the video is no longer
 * playing. Setting the positions neither seeks nor restarts playback; they apply at the next start
 * or check.
 */
package com.tools.screenshot.editing.ui.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that plays only the part between a start and a stop position, so the user sees the
 * range the pins choose. Playing from outside that part starts again at the start; reaching the
 * stop pauses the video.
 */
public class DurationVideoView extends VideoView {

  /**
   * How often the position is compared with the stop while the video plays.
   */
  private static final int CHECK_INTERVAL_MS = 100;

  private int startMillis;

  /**
   * Below or at the start means no stop was chosen, and the video plays to its end.
   */
  private int stopMillis;

  /**
   * Each run compares the position once; when the video is paused or stopped the chain ends, and
   * the next start begins it again.
   */
  private final Runnable stopChecker = new Runnable() {
    @Override public void run() {
      if (isPlaying()) {
        if (hasStop() && getCurrentPosition() >= stopMillis) {
          pause();
        } else {
          postDelayed(this, CHECK_INTERVAL_MS);
        }
      }
    }
  };

  public DurationVideoView(Context context) {
    super(context);
  }

  public DurationVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DurationVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setStartMillis(int startMillis) {
    this.startMillis = startMillis;
  }

  public void setStopMillis(int stopMillis) {
    this.stopMillis = stopMillis;
  }

  private boolean hasStop() {
    return stopMillis > startMillis;
  }

  @Override public void start() {
    int position = getCurrentPosition();
    // Example: with start 2000 and stop 5000, position 1000 or 6000 seeks to 2000 and 3000 plays
    // on. With stop 0, only positions below 2000 seek.
    if (position < startMillis || (hasStop() && position >= stopMillis)) {
      seekTo(startMillis);
    }
    super.start();
    // Removing before posting keeps only one checker chain when start is called again while
    // playing.
    removeCallbacks(stopChecker);
    post(stopChecker);
  }

  @Override protected void onDetachedFromWindow() {
    // Removes the checker so it does not keep polling a view that is no longer attached.
    removeCallbacks(stopChecker);
    super.onDetachedFromWindow();
  }
}
