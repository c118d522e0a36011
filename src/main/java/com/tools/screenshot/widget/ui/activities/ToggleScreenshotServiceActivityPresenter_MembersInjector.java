/*
 * Implements Dagger's MembersInjector for the toggle presenter: injectMembers pulls one value from
 * each of three Providers into the presenter's package-visible fields, and the static helpers set
 * a single field from a Provider passed in. Values are fetched on each call and never cached here.
 */
package com.tools.screenshot.widget.ui.activities;

import ab.ads.GenericNativeAd;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of the toggle screen's presenter. The ad provider gives null for
 * premium users, which is stored as is.
 */
public final class ToggleScreenshotServiceActivityPresenter_MembersInjector
    implements MembersInjector<ToggleScreenshotServiceActivityPresenter> {
  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GenericNativeAd> genericNativeAdProvider;

  public ToggleScreenshotServiceActivityPresenter_MembersInjector(
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GenericNativeAd> genericNativeAdProvider) {
    // Checked only with Java assertions enabled; otherwise a null Provider surfaces as a
    // NullPointerException during injectMembers.
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert genericNativeAdProvider != null;
    this.genericNativeAdProvider = genericNativeAdProvider;
  }

  public static MembersInjector<ToggleScreenshotServiceActivityPresenter> create(
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GenericNativeAd> genericNativeAdProvider) {
    return new ToggleScreenshotServiceActivityPresenter_MembersInjector(
        screenshotManagerProvider, analyticsProvider, genericNativeAdProvider);
  }

  @Override
  public final void injectMembers(ToggleScreenshotServiceActivityPresenter instance) {
    // Rejects null before any Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Filled in the order manager, analytics, ad; a Provider that throws leaves the later fields
    // untouched.
    instance.screenshotManager = screenshotManagerProvider.get();
    instance.analytics = analyticsProvider.get();
    // No null check on this value: the presenter's destroy and onStart test nativeAd for null
    // themselves.
    instance.nativeAd = genericNativeAdProvider.get();
  }

  /**
   * These helpers skip the null check; a null instance throws NullPointerException after the
   * Provider's get() has already run.
   */
  public static void injectScreenshotManager(
      ToggleScreenshotServiceActivityPresenter instance,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    instance.screenshotManager = screenshotManagerProvider.get();
  }

  public static void injectAnalytics(
      ToggleScreenshotServiceActivityPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectNativeAd(
      ToggleScreenshotServiceActivityPresenter instance,
      Provider<GenericNativeAd> genericNativeAdProvider) {
    instance.nativeAd = genericNativeAdProvider.get();
  }
}
