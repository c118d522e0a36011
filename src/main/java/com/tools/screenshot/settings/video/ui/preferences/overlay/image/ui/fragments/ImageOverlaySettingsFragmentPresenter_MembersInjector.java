/*
 * Dagger member injection for ImageOverlaySettingsFragmentPresenter. ImageOverlaySettingsFragment
 * calls its component's inject on the presenter, which reaches injectMembers and sets analytics
 * before any click or change is handled. create is the factory the component uses. A new value is
 * requested from the provider on every injection.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ImageOverlaySettingsFragmentPresenter.analytics from the provider on every injection.
 */
public final class ImageOverlaySettingsFragmentPresenter_MembersInjector implements MembersInjector<ImageOverlaySettingsFragmentPresenter> {
  /**
   * Kept and queried at each injection, not read once in the constructor.
   */
  private final Provider<Analytics> analyticsProvider;

  public ImageOverlaySettingsFragmentPresenter_MembersInjector(
      Provider<Analytics> analyticsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ImageOverlaySettingsFragmentPresenter> create(
      Provider<Analytics> analyticsProvider) {
    return new ImageOverlaySettingsFragmentPresenter_MembersInjector(analyticsProvider);
  }

  /**
   * A null presenter is rejected with a named NullPointerException before the provider is touched.
   */
  @Override public void injectMembers(ImageOverlaySettingsFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectAnalytics(ImageOverlaySettingsFragmentPresenter instance,
      Provider<Analytics> analyticsProvider) {
    // The provider is queried before the write, so a null instance fails only after get() has run.
    instance.analytics = analyticsProvider.get();
  }
}
