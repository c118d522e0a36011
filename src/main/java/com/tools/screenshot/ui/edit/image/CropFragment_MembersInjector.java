/*
 * Sets CropFragment's analytics field from its provider, either through injectMembers() or through
 * the static injectAnalytics() for callers that hold a provider. injectMembers() rejects a null
 * fragment with a NullPointerException, while the static method has no such check.
 */
package com.tools.screenshot.ui.edit.image;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropFragment_MembersInjector implements MembersInjector<CropFragment> {
  private final Provider<Analytics> analyticsProvider;

  public CropFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CropFragment> create(Provider<Analytics> analyticsProvider) {
    return new CropFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CropFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider again for every injection; whether fragments share one Analytics depends
    // on the binding behind it.
    instance.analytics = analyticsProvider.get();
  }

  public static void injectAnalytics(CropFragment instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
