/*
 * Supplies RecorderSettings from five providers: Context, ISharedPreferences, SharedPreferences,
 * StopRecorderSettings and VideoSettings. get() reads each and passes them to
 * SettingsModule.createRecorderSettings in that order, which in turn reorders the two preference
 * stores for the RecorderSettings constructor. A null result causes a NullPointerException with
 * the given message. The factory caches nothing itself, so each get() call builds a new
 * RecorderSettings from the current provider values.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The stored module is not used in get(), since createRecorderSettings is static.
 */
public final class SettingsModule_RecorderSettingsFactory implements Factory<RecorderSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  /**
   * The provider fields follow the parameter order of createRecorderSettings, with the
   * ISharedPreferences provider before the SharedPreferences one.
   */
  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StopRecorderSettings> stopRecorderSettingsProvider;

  private final Provider<VideoSettings> videoSettingsProvider;

  public SettingsModule_RecorderSettingsFactory(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StopRecorderSettings> stopRecorderSettingsProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    // Each assertion checks one provider, but only when JVM assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert stopRecorderSettingsProvider != null;
    this.stopRecorderSettingsProvider = stopRecorderSettingsProvider;
    assert videoSettingsProvider != null;
    this.videoSettingsProvider = videoSettingsProvider;
  }

  @Override
  public RecorderSettings get() {
    // Provider order here must match createRecorderSettings: context, preferences, shared
    // preferences, stop-recorder settings, video settings. The two preference providers have
    // different types, so a swap would fail to compile.
    return Preconditions.checkNotNull(
        SettingsModule.createRecorderSettings(
            contextProvider.get(),
            preferencesProvider.get(),
            sharedPreferencesProvider.get(),
            stopRecorderSettingsProvider.get(),
            videoSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor with the same five providers in the same order.
   */
  public static Factory<RecorderSettings> create(
      SettingsModule module,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StopRecorderSettings> stopRecorderSettingsProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    return new SettingsModule_RecorderSettingsFactory(
        module,
        contextProvider,
        preferencesProvider,
        sharedPreferencesProvider,
        stopRecorderSettingsProvider,
        videoSettingsProvider);
  }

  /**
   * Proxies {@link SettingsModule#createRecorderSettings(Context, ISharedPreferences, SharedPreferences, StopRecorderSettings, VideoSettings)}.
   */
  public static RecorderSettings proxyRecorderSettings(
      SettingsModule instance,
      Context context,
      ISharedPreferences preferences,
      SharedPreferences sharedPreferences,
      StopRecorderSettings stopRecorderSettings,
      VideoSettings videoSettings) {
    return SettingsModule.createRecorderSettings(
        context, preferences, sharedPreferences, stopRecorderSettings, videoSettings);
  }
}
