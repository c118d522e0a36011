/*
 * Dagger factory for BaseRecorder. get reads one value from each of three providers, passes them
 * to the static RecorderModule.recorder and turns a null result into a NullPointerException with a
 * message. create only calls the constructor. proxyRecorder calls the module method directly with
 * the values it is given, bypassing the providers and the null check.
 */
package com.tools.screenshot.recorder;

import android.content.Context;

import com.tools.screenshot.setup.Configuration;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the recorder. Each get() builds a new one; the component caches it.
 */
public final class RecorderModule_RecorderFactory implements Factory<BaseRecorder> {
  private final RecorderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<VideoSettings> videoSettingsProvider;

  public RecorderModule_RecorderFactory(
      RecorderModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails at the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert videoSettingsProvider != null;
    this.videoSettingsProvider = videoSettingsProvider;
  }

  @Override
  public BaseRecorder get() {
    // Providers are read in parameter order: context, then configuration, then video settings.
    // RecorderModule.recorder always returns a new object, so with that module this check never
    // fires.
    return Preconditions.checkNotNull(
        RecorderModule.recorder(contextProvider.get(), configurationProvider.get(), videoSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseRecorder> create(
      RecorderModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    return new RecorderModule_RecorderFactory(
        module, contextProvider, configurationProvider, videoSettingsProvider);
  }

  /** Proxies {@link RecorderModule#recorder(Context, Configuration, VideoSettings)}. */
  public static BaseRecorder proxyRecorder(
      RecorderModule instance, Context context, Configuration configuration, VideoSettings videoSettings) {
    // The result is returned without the null check that get applies.
    return RecorderModule.recorder(context, configuration, videoSettings);
  }
}
