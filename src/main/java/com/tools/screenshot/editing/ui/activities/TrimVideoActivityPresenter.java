/*
 * Presenter for the trim screen. Its injected handler and domain model are used by TrimVideoTask.
 * The video field is read by the tasks, and calculateTickInterval sizes the range bar from the
 * video's length.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.video.VideoActionHandler;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Holds the video being trimmed and only a weak reference to the view, so the load and trim tasks
 * holding the presenter do not keep the activity alive.
 */
public class TrimVideoActivityPresenter {

  /**
   * The shortest distance between two ticks of the range bar, in milliseconds.
   */
  private static final double MIN_TICK_INTERVAL_MS = 500;

  /**
   * Longer videos get a wider interval, so the bar never has more than this many ticks plus one.
   */
  private static final double MAX_TICKS = 100;

  @Inject VideoActionHandler videoActionHandler;
  @Inject Analytics analytics;
  @Inject DomainModel domainModel;

  /**
   * Final and weak: the activity can be collected while the presenter lives on in a task.
   */
  final WeakReference<TrimVideoView> viewReference;
  Video video;

  TrimVideoActivityPresenter(TrimVideoView view) {
    this.viewReference = new WeakReference<>(view);
  }

  /**
   * Milliseconds between two ticks of the range bar: at least 500, and a whole number, because the
   * pins' values are parsed as whole milliseconds. Example: 20,000 ms gives 500 (41 ticks), one
   * hour gives 36,000. A video shorter than the interval leaves fewer than two ticks, which the bar
   * refuses.
   */
  static double calculateTickInterval(long durationMs) {
    // MAX_TICKS is a double, so the division keeps fractions before ceil rounds up. For example,
    // 75,250 ms gives 752.5, which rounds to 753.
    return Math.max(MIN_TICK_INTERVAL_MS, Math.ceil(durationMs / MAX_TICKS));
  }
}
