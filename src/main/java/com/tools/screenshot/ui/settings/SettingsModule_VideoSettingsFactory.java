/*
 * Supplies VideoSettings to a Dagger object graph. The constructor or create() stores three
 * providers, and get() resolves the Context, SharedPreferences and ISharedPreferences providers in
 * that order and passes them to the static SettingsModule.createVideoSettings. proxyVideoSettings
 * calls the same static method with values that are already resolved, and it skips the non-null
 * check that get() applies.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for VideoSettings. Each get() builds a new instance through the static
 * SettingsModule.createVideoSettings and pulls all three providers again.
 */
public final class SettingsModule_VideoSettingsFactory implements Factory<VideoSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public SettingsModule_VideoSettingsFactory(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null argument is stored
    // as is, and a null provider then throws NullPointerException on the first get().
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
  public final VideoSettings get() {
    // A null from createVideoSettings throws NullPointerException here, because the provides
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        SettingsModule.createVideoSettings(
            contextProvider.get(), sharedPreferencesProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor. Each call returns a new, separate
   * factory, so a caller that wants one shared factory has to keep the returned object.
   */
  public static Factory<VideoSettings> create(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new SettingsModule_VideoSettingsFactory(
        module, contextProvider, sharedPreferencesProvider, preferencesProvider);
  }

  /** Proxies {@link SettingsModule#createVideoSettings(Context, SharedPreferences, ISharedPreferences)}. */
  public static VideoSettings proxyVideoSettings(
      SettingsModule instance,
      Context context,
      SharedPreferences sharedPreferences,
      ISharedPreferences preferences) {
    // Unlike get(), this returns a null result from createVideoSettings unchanged instead of
    // rejecting it.
    return SettingsModule.createVideoSettings(context, sharedPreferences, preferences);
  }
}
