/*
 * Supplies TextSettings on demand from Context and SharedPreferences providers. get() reads both
 * and passes them to SettingsModule.createTextSettings, throwing NullPointerException if it
 * returns null. No instance is stored, so every get() call yields a new TextSettings.
 */
package com.tools.screenshot.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.TextSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module is held but get() calls the static provider method without it.
 */
public final class SettingsModule_TextSettingsFactory implements Factory<TextSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_TextSettingsFactory(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Assertions check the providers for null only when enabled at run time.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextSettings get() {
    // Both providers are read on each call, context first, matching createTextSettings.
    return Preconditions.checkNotNull(
        SettingsModule.createTextSettings(contextProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextSettings> create(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_TextSettingsFactory(module, contextProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link SettingsModule#createTextSettings(Context, SharedPreferences)}. */
  public static TextSettings proxyTextSettings(
      SettingsModule instance, Context context, SharedPreferences sharedPreferences) {
    return SettingsModule.createTextSettings(context, sharedPreferences);
  }
}
