/*
 * Runs one screenshot request. takeScreenshot(String) stores the trigger, gets a target Image from
 * the FileGenerator and passes it to the subclass's takeScreenshot(File). The subclass then calls
 * onScreenshotTaken, which pairs the result with the stored trigger for the listener, so
 * setListener must be called first.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.settings.FileGenerator;

import java.io.File;

import timber.log.Timber;

abstract class BaseScreenshoter implements Screenshoter {

  private final FileGenerator fileGenerator;
  private ScreenshotListener listener;
  /**
   * Only one trigger is held: a second request made before the first reports back overwrites it.
   */
  private String trigger;

  BaseScreenshoter(@NonNull FileGenerator fileGenerator) {
    this.fileGenerator = fileGenerator;
  }

  protected void onScreenshotTaken(Image screenshot) {
    listener.onScreenshotTaken(new Screenshot(screenshot, trigger));
  }

  @Override
  public void setListener(@NonNull ScreenshotListener listener) {
    this.listener = listener;
  }

  @Override
  public void takeScreenshot(String trigger) {
    this.trigger = trigger;
    final Image image = fileGenerator.generateImageFile();
    try {
      takeScreenshot(image);
    } catch (Exception e) {
      Timber.e(e, "Failed to take screenshot for save location=%s", image);
      onScreenshotTaken(null);
    }
  }

  protected abstract void takeScreenshot(File saveLocation);
}
