/*
 * Sets the imageSettings field of ImageOverlay from a Provider. It can do this through
 * injectMembers on an instance made by create, or through the static injectImageSettings. Each
 * call takes a new value from get().
 */
package com.tools.screenshot.recorder.ui.widgets;

import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageOverlay_MembersInjector implements MembersInjector<ImageOverlay> {
  private final Provider<ImageSettings> imageSettingsProvider;

  public ImageOverlay_MembersInjector(Provider<ImageSettings> imageSettingsProvider) {  
    assert imageSettingsProvider != null;
    this.imageSettingsProvider = imageSettingsProvider;
  }

  public static MembersInjector<ImageOverlay> create(Provider<ImageSettings> imageSettingsProvider) {  
      return new ImageOverlay_MembersInjector(imageSettingsProvider);
  }

  public static void injectImageSettings(ImageOverlay instance, Provider<ImageSettings> imageSettingsProvider) {
    instance.imageSettings = imageSettingsProvider.get();
  }

  @Override
  public final void injectMembers(ImageOverlay instance) {
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageSettings = imageSettingsProvider.get();
  }
}
