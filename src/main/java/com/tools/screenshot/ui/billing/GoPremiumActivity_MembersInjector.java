package com.tools.screenshot.ui.billing;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoPremiumActivity_MembersInjector implements MembersInjector<GoPremiumActivity> {
  private final Provider<Analytics> analyticsProvider;

  public GoPremiumActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<GoPremiumActivity> create(Provider<Analytics> analyticsProvider) {
    return new GoPremiumActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(GoPremiumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

  public static void injectAnalytics(GoPremiumActivity instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
