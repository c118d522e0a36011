/*
 * Supplies ImageSettings on demand from Context and SharedPreferences providers. get() reads both
 * and passes them to SettingsModule.createImageSettings, throwing NullPointerException if it
 * returns null. No instance is stored, so each call builds a fresh ImageSettings.
 */
package com.tools.screenshot.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module reference is held but get() does not use it, as the provider method is static.
 */
public final class SettingsModule_ImageSettingsFactory implements Factory<ImageSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_ImageSettingsFactory(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Null checks take effect only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ImageSettings get() {
    // Both providers are queried on every get(), in context-then-preferences order.
    return Preconditions.checkNotNull(
        SettingsModule.createImageSettings(contextProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageSettings> create(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ImageSettingsFactory(module, contextProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link SettingsModule#createImageSettings(Context, SharedPreferences)}. */
  public static ImageSettings proxyImageSettings(
      SettingsModule instance, Context context, SharedPreferences sharedPreferences) {
    return SettingsModule.createImageSettings(context, sharedPreferences);
  }
}
