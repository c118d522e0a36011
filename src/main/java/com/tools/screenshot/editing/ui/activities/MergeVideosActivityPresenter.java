/*
 * Holds the domain model, the video picker and the video action handler for the merge-videos
 * screen. It has no methods, so these package-visible fields are null until injection has filled
 * them.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.picker.MediaPicker;
import com.tools.screenshot.picker.PickerModule;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * What the merge-videos screen is injected with: the video picker that adds videos and the
 * handler that loads and appends them.
 */
public class MergeVideosActivityPresenter {

  @Inject DomainModel domainModel;
  @Inject @Named(PickerModule.VIDEO) MediaPicker videoPicker;
  @Inject VideoActionHandler videoActionHandler;
}
