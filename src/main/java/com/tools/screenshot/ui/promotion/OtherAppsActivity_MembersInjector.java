/*
 * Dagger members injector for OtherAppsActivity. It keeps one provider per injected field, and
 * injectMembers copies a fresh get() from each provider into the activity's package-private
 * fields.
 */
package com.tools.screenshot.ui.promotion;

import ab.intents.IntentProvider;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherAppsActivity_MembersInjector implements MembersInjector<OtherAppsActivity> {
  private final Provider<IntentProvider> intentProvider;

  private final Provider<Analytics> analyticsProvider;

  public OtherAppsActivity_MembersInjector(
      Provider<IntentProvider> intentProvider, Provider<Analytics> analyticsProvider) {
    // Java assertions run only with -ea. In a normal run a null provider is kept and fails later,
    // at get().
    assert intentProvider != null;
    this.intentProvider = intentProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OtherAppsActivity> create(
      Provider<IntentProvider> intentProvider, Provider<Analytics> analyticsProvider) {
    return new OtherAppsActivity_MembersInjector(intentProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(OtherAppsActivity instance) {
    // A null instance fails fast with this message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intentProvider = intentProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Sets a single field, without the null check that injectMembers makes.
   */
  public static void injectIntentProvider(
      OtherAppsActivity instance, Provider<IntentProvider> intentProvider) {
    instance.intentProvider = intentProvider.get();
  }

  public static void injectAnalytics(OtherAppsActivity instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
