/*
 * Builds a ConfigurationChecker for the Dagger graph. It takes a Context, a SharedPreferences, a
 * SimpleDateFormat and a VideoSettings from its providers and passes them to the static
 * SetupModule.configurationChecker. A component calls create() once while wiring its graph, then
 * calls get() whenever it needs a checker. The factory keeps no cached result, so every get() asks
 * all four providers again and calls the module method again. The static proxy calls the same
 * module method with values the caller already holds, without using any provider.
 */
package com.tools.screenshot.setup;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

/**
 * Dagger factory for the recorder codec checker. Providers are read in argument order.
 */
public final class SetupModule_ConfigurationCheckerFactory implements Factory<ConfigurationChecker> {
  private final SetupModule module;

  /**
   * Whatever this provider returns is passed through as the checker's context, unchanged.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SimpleDateFormat> fileNameFormatProvider;

  private final Provider<VideoSettings> videoSettingsProvider;

  public SetupModule_ConfigurationCheckerFactory(
      SetupModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SimpleDateFormat> fileNameFormatProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored
    // silently and fails later, with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert fileNameFormatProvider != null;
    this.fileNameFormatProvider = fileNameFormatProvider;
    assert videoSettingsProvider != null;
    this.videoSettingsProvider = videoSettingsProvider;
  }

  @Override
  public ConfigurationChecker get() {
    // Preconditions.checkNotNull turns a null result from the module method into a
    // NullPointerException carrying this message, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        SetupModule.configurationChecker(contextProvider.get(), sharedPreferencesProvider.get(), fileNameFormatProvider.get(), videoSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationChecker> create(
      SetupModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SimpleDateFormat> fileNameFormatProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    // Only wraps the constructor; the providers are stored, not called, so nothing is resolved
    // until get().
    return new SetupModule_ConfigurationCheckerFactory(module, contextProvider, sharedPreferencesProvider, fileNameFormatProvider, videoSettingsProvider);
  }

  /** Proxies {@link SetupModule#configurationChecker(Context, SharedPreferences, SimpleDateFormat, VideoSettings)}. */
  public static ConfigurationChecker proxyConfigurationChecker(SetupModule instance, Context context, SharedPreferences sharedPreferences, SimpleDateFormat fileNameFormat, VideoSettings videoSettings) {
    return SetupModule.configurationChecker(context, sharedPreferences, fileNameFormat, videoSettings);
  }
}
