/*
 * Fills an ImagesFragment's four injected fields (analytics, premium flag, screenshot settings,
 * intent factory) from Dagger providers. The constructor, reached through the static create
 * factory, keeps one provider per field. injectMembers then calls get on each provider and assigns
 * the result, so every call pulls fresh values subject to each provider's own scoping. The static
 * inject methods each set one field from a provider the caller passes in, without building the
 * full injector.
 */
package com.tools.screenshot.viewer.fragments;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesFragment_MembersInjector implements MembersInjector<ImagesFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Boolean> isPremiumUserProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public ImagesFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and later fails with a NullPointerException inside injectMembers.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<ImagesFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new ImagesFragment_MembersInjector(
        analyticsProvider, isPremiumUserProvider, screenshotSettingsProvider, intentFactoryProvider);
  }

  @Override
  public final void injectMembers(ImagesFragment instance) {
    // This explicit check makes a null fragment fail before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.screenshotSettings = screenshotSettingsProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null; a null instance still ends
   * in a NullPointerException, but only after the provider has been called.
   */
  public static void injectAnalytics(ImagesFragment instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectIsPremiumUser(ImagesFragment instance, Provider<Boolean> isPremiumUserProvider) {
    instance.isPremiumUser = isPremiumUserProvider.get();
  }

  public static void injectScreenshotSettings(ImagesFragment instance, Provider<ScreenshotSettings> screenshotSettingsProvider) {
    instance.screenshotSettings = screenshotSettingsProvider.get();
  }

  public static void injectIntentFactory(ImagesFragment instance, Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }
}
