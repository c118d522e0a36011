/*
 * Supplies AppSettings to the dependency graph on demand. It holds one provider for each
 * constructor input. get() pulls a value from every provider and passes them to
 * SettingsModule.createAppSettings, throwing a NullPointerException with the given message if that
 * returns null. This factory keeps no instance itself, so each get() builds a new AppSettings.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module is stored but get() calls the static provider method, so the instance is not needed
 * to produce a value.
 */
public final class SettingsModule_AppSettingsFactory implements Factory<AppSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public SettingsModule_AppSettingsFactory(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppSettings get() {
    // The providers are read in the order context, shared preferences, preferences, matching the
    // parameter order of createAppSettings.
    return Preconditions.checkNotNull(
        SettingsModule.createAppSettings(
            contextProvider.get(), sharedPreferencesProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static Factory<AppSettings> create(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new SettingsModule_AppSettingsFactory(
        module, contextProvider, sharedPreferencesProvider, preferencesProvider);
  }

  /** Proxies {@link SettingsModule#createAppSettings(Context, SharedPreferences, ISharedPreferences)}. */
  public static AppSettings proxyAppSettings(
      SettingsModule instance,
      Context context,
      SharedPreferences sharedPreferences,
      ISharedPreferences preferences) {
    return SettingsModule.createAppSettings(context, sharedPreferences, preferences);
  }
}
