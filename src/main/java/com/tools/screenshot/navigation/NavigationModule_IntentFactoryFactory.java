/*
 * Dagger Factory for IntentFactory. Each get() reads the context, premium flag, screenshot
 * settings and IntentProvider from their providers at that moment and passes them to
 * NavigationModule.intentFactory, building a new instance per call. create wraps the constructor,
 * and proxyIntentFactory calls the same static method with values the caller already holds.
 */
package com.tools.screenshot.navigation;

import ab.intents.IntentProvider;

import android.content.Context;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_IntentFactoryFactory
    implements Factory<IntentFactory> {
  private final NavigationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Boxed so it can come from a provider. get() unboxes it, so a null Boolean there would throw
   * NullPointerException.
   */
  private final Provider<Boolean> isPremiumUserProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<IntentProvider> intentProvider;

  public NavigationModule_IntentFactoryFactory(
      NavigationModule module,
      Provider<Context> contextProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<IntentProvider> intentProvider) {
    // Assertions run only when enabled, so in normal runs a null provider is stored and fails on
    // the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
  }

  @Override
  public IntentFactory get() {
    // Null-checked with this message to uphold the non-@Nullable contract of the provider method.
    return Preconditions.checkNotNull(
        NavigationModule.intentFactory(
            contextProvider.get(), isPremiumUserProvider.get(), screenshotSettingsProvider.get(), intentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentFactory> create(
      NavigationModule module,
      Provider<Context> contextProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<IntentProvider> intentProvider) {
    return new NavigationModule_IntentFactoryFactory(
        module, contextProvider, isPremiumUserProvider, screenshotSettingsProvider, intentProvider);
  }

  /** Proxies {@link NavigationModule#intentFactory(Context, boolean, ScreenshotSettings, IntentProvider)}. */
  public static IntentFactory proxyIntentFactory(
      NavigationModule instance,
      Context context,
      boolean isPremiumUser,
      ScreenshotSettings screenshotSettings,
      IntentProvider intentProvider) {
    // The module instance is passed along but plays no part, since intentFactory is static.
    return NavigationModule.intentFactory(
        context, isPremiumUser, screenshotSettings, intentProvider);
  }
}
