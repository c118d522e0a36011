/*
 * Supplies StopRecorderSettings from providers of Context, SharedPreferences and
 * ISharedPreferences. get() reads all three and passes them to
 * SettingsModule.createStopRecorderSettings, throwing NullPointerException on a null result. The
 * factory holds no instance, so each call builds a new object. RecorderSettings also takes
 * StopRecorderSettings as an input, so this binding feeds that one.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module reference is stored but unused by get(), since the provider method is static.
 */
public final class SettingsModule_StopRecorderSettingsFactory implements Factory<StopRecorderSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public SettingsModule_StopRecorderSettingsFactory(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    // These checks apply only with JVM assertions enabled.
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
  public StopRecorderSettings get() {
    // Order passed is context, shared preferences, preferences, the same as
    // createStopRecorderSettings' parameters.
    return Preconditions.checkNotNull(
        SettingsModule.createStopRecorderSettings(
            contextProvider.get(), sharedPreferencesProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with identical argument order.
   */
  public static Factory<StopRecorderSettings> create(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new SettingsModule_StopRecorderSettingsFactory(
        module, contextProvider, sharedPreferencesProvider, preferencesProvider);
  }

  /** Proxies {@link SettingsModule#createStopRecorderSettings(Context, SharedPreferences, ISharedPreferences)}. */
  public static StopRecorderSettings proxyStopRecorderSettings(
      SettingsModule instance,
      Context context,
      SharedPreferences sharedPreferences,
      ISharedPreferences preferences) {
    return SettingsModule.createStopRecorderSettings(context, sharedPreferences, preferences);
  }
}
