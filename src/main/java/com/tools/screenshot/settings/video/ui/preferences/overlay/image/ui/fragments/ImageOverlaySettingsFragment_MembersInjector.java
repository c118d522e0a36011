/*
 * Dagger member injection for ImageOverlaySettingsFragment's imageSettings field. The fragment's
 * onCreate calls its component's inject, which reaches injectMembers, so the field is set before
 * onActivityCreated first applies it. create builds the injector from the provider, and each
 * injection asks the provider for a value.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ImageOverlaySettingsFragment.imageSettings from the provider on every injection.
 */
public final class ImageOverlaySettingsFragment_MembersInjector implements MembersInjector<ImageOverlaySettingsFragment> {
  /**
   * Queried at each injection. Whether fragments share one ImageSettings depends on the provider's
   * scope.
   */
  private final Provider<ImageSettings> imageSettingsProvider;

  public ImageOverlaySettingsFragment_MembersInjector(
      Provider<ImageSettings> imageSettingsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert imageSettingsProvider != null;
    this.imageSettingsProvider = imageSettingsProvider;
  }

  public static MembersInjector<ImageOverlaySettingsFragment> create(
      Provider<ImageSettings> imageSettingsProvider) {
    return new ImageOverlaySettingsFragment_MembersInjector(imageSettingsProvider);
  }

  /**
   * Fails with a named NullPointerException on a null fragment, before the provider is queried.
   */
  @Override public void injectMembers(ImageOverlaySettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageSettings = imageSettingsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectImageSettings(ImageOverlaySettingsFragment instance,
      Provider<ImageSettings> imageSettingsProvider) {
    // The provider is queried before the field write, so a null instance fails only after get()
    // has run.
    instance.imageSettings = imageSettingsProvider.get();
  }
}
