/*
 * Lets presenter and task code reach the trim screen through two calls: one sets up playback and
 * range pins for a video, the other reports a missing video.
 */
package com.tools.screenshot.editing.ui.activities;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Video;

/**
 * The trim screen as its presenter and tasks see it.
 */
interface TrimVideoView {
  /**
   * Plays the video and puts the range pins on the given tick indices once it is prepared; a stop
   * index of 0 stands for the last tick.
   */
  void setupView(@NonNull Video video, int initialStartIndex, int initialStopIndex);

  void showVideoNotFoundMessage();
}
