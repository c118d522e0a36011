/*
 * Dagger member injection for CameraSettingsFragmentPresenter. The component obtains the injector
 * through create and calls injectMembers once per presenter instance. injectMembers asks the
 * provider for a fresh value on each call, so whether presenters share one Analytics depends on
 * how the provider is scoped.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.fragments;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CameraSettingsFragmentPresenter.analytics from the provider on every injection.
 */
public final class CameraSettingsFragmentPresenter_MembersInjector implements MembersInjector<CameraSettingsFragmentPresenter> {
  /**
   * Source for the analytics field, queried at each injection rather than once at construction.
   */
  private final Provider<Analytics> analyticsProvider;

  public CameraSettingsFragmentPresenter_MembersInjector(
      Provider<Analytics> analyticsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CameraSettingsFragmentPresenter> create(
      Provider<Analytics> analyticsProvider) {
    return new CameraSettingsFragmentPresenter_MembersInjector(analyticsProvider);
  }

  /**
   * Rejects a null target with a named NullPointerException before the provider is queried.
   */
  @Override public void injectMembers(CameraSettingsFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectAnalytics(CameraSettingsFragmentPresenter instance,
      Provider<Analytics> analyticsProvider) {
    // A null instance fails here on the field write, after the provider has already been queried.
    instance.analytics = analyticsProvider.get();
  }
}
