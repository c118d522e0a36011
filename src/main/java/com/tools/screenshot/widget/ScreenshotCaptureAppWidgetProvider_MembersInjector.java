/*
 * Sets the screenshotManager field of a capture widget provider from a Provider, either through an
 * injector instance made by create or through the static helper.
 */
package com.tools.screenshot.widget;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotCaptureAppWidgetProvider_MembersInjector implements MembersInjector<ScreenshotCaptureAppWidgetProvider> {
  private final Provider<ScreenshotManager> screenshotManagerProvider;

  public ScreenshotCaptureAppWidgetProvider_MembersInjector(Provider<ScreenshotManager> screenshotManagerProvider) {  
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
  }

  @Override
  public void injectMembers(ScreenshotCaptureAppWidgetProvider instance) {  
    // A null instance fails fast with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether instances share one manager depends on the provider
    // passed in, such as the DoubleCheck one in the component.
    instance.screenshotManager = screenshotManagerProvider.get();
  }

  public static MembersInjector<ScreenshotCaptureAppWidgetProvider> create(Provider<ScreenshotManager> screenshotManagerProvider) {  
      return new ScreenshotCaptureAppWidgetProvider_MembersInjector(screenshotManagerProvider);
  }

  /**
   * Performs the same write but without the null check.
   */
  public static void injectScreenshotManager(ScreenshotCaptureAppWidgetProvider instance, Provider<ScreenshotManager> screenshotManagerProvider) {  
    instance.screenshotManager = screenshotManagerProvider.get();
  }
}
