/*
 * Supplies FileGenerator to the graph from providers of SimpleDateFormat, VideoSettings and
 * ScreenshotSettings. get() reads all three and hands them to SettingsModule.createFileGenerator,
 * throwing NullPointerException if it returns null. Nothing is cached here, so repeated get()
 * calls yield separate FileGenerator objects, each built with whatever its providers return at
 * that moment.
 */
package com.tools.screenshot.ui.settings;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

/**
 * The module field is kept but not consulted, because createFileGenerator is static.
 */
public final class SettingsModule_FileGeneratorFactory implements Factory<FileGenerator> {
  private final SettingsModule module;

  /**
   * Named formatProvider here though the module method calls the value dateFormat; both refer to
   * the same SimpleDateFormat dependency.
   */
  private final Provider<SimpleDateFormat> formatProvider;

  private final Provider<VideoSettings> videoSettingsProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  public SettingsModule_FileGeneratorFactory(
      SettingsModule module,
      Provider<SimpleDateFormat> formatProvider,
      Provider<VideoSettings> videoSettingsProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    // Assertions guard against null providers only when enabled at run time.
    assert module != null;
    this.module = module;
    assert formatProvider != null;
    this.formatProvider = formatProvider;
    assert videoSettingsProvider != null;
    this.videoSettingsProvider = videoSettingsProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
  }

  @Override
  public FileGenerator get() {
    // Argument order is date format, video settings, screenshot settings, matching
    // createFileGenerator; swapping the providers would not compile since their types differ.
    return Preconditions.checkNotNull(
        SettingsModule.createFileGenerator(
            formatProvider.get(), videoSettingsProvider.get(), screenshotSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with the same arguments.
   */
  public static Factory<FileGenerator> create(
      SettingsModule module,
      Provider<SimpleDateFormat> formatProvider,
      Provider<VideoSettings> videoSettingsProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    return new SettingsModule_FileGeneratorFactory(
        module, formatProvider, videoSettingsProvider, screenshotSettingsProvider);
  }

  /**
   * Proxies {@link SettingsModule#createFileGenerator(SimpleDateFormat, VideoSettings, ScreenshotSettings)}.
   */
  public static FileGenerator proxyFileGenerator(
      SettingsModule instance,
      SimpleDateFormat dateFormat,
      VideoSettings videoSettings,
      ScreenshotSettings screenshotSettings) {
    return SettingsModule.createFileGenerator(dateFormat, videoSettings, screenshotSettings);
  }
}
