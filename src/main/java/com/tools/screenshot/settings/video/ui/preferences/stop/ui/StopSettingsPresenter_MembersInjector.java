/*
 * Sets the analytics field of a StopSettingsPresenter from a Provider, either through
 * injectMembers on an existing instance or through the static injectAnalytics helper. Each call
 * asks the provider again, so whether presenters share one Analytics depends on that provider.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopSettingsPresenter_MembersInjector
    implements MembersInjector<StopSettingsPresenter> {
  private final Provider<Analytics> analyticsProvider;

  public StopSettingsPresenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    // A Java assert runs only when assertions are enabled, so otherwise a null provider gets past
    // this line and fails later, in injectMembers.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<StopSettingsPresenter> create(
      Provider<Analytics> analyticsProvider) {
    return new StopSettingsPresenter_MembersInjector(analyticsProvider);
  }

  @Override public void injectMembers(StopSettingsPresenter instance) {
    // Rejects a null instance with a NullPointerException before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

  public static void injectAnalytics(StopSettingsPresenter instance,
      Provider<Analytics> analyticsProvider) {
    // Unlike injectMembers, this does no null check on instance.
    instance.analytics = analyticsProvider.get();
  }
}
