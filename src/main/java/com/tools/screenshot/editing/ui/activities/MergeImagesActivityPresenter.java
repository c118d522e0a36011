/*
 * Holds the three objects the merge-images screen uses, set by EditingComponent.inject. They are
 * null until injection, so the screen reads them only after it has injected.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.picker.MediaPicker;
import com.tools.screenshot.picker.PickerModule;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * What the merge-images screen is injected with: the extras reader for the images it is started
 * with, the image picker that adds more, and the domain model that turns a picked URI into an
 * image.
 */
public class MergeImagesActivityPresenter {

  @Inject DomainModel domainModel;
  /**
   * The IMAGE name picks the picker for images out of the MediaPicker bindings PickerModule
   * offers.
   */
  @Inject @Named(PickerModule.IMAGE) MediaPicker imagePicker;
  @Inject ExtrasGetter extrasGetter;
}
