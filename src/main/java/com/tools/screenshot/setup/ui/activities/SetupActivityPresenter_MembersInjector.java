/*
 * Assigns the presenter's @Inject fields from the providers this injector was created with. A
 * component creates one injector through create() and calls injectMembers() for each presenter it
 * is asked to inject. The fields are written directly, so they must not be private. This runs
 * after the presenter's constructor, so the constructor cannot use any of them. Whether two
 * presenters share an object depends on the provider: a cached provider hands both the same one,
 * while an unscoped provider makes a new one on each injectMembers().
 */
package com.tools.screenshot.setup.ui.activities;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the seven injected fields of the device check's presenter.
 */
public final class SetupActivityPresenter_MembersInjector
    implements MembersInjector<SetupActivityPresenter> {
  private final Provider<BoolPreference> rootStatusPreferenceProvider;

  private final Provider<LastCheckedPreference> lastCheckedPreferenceProvider;

  private final Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider;

  private final Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider;

  /**
   * Supplies the whole formats array; the presenter reads only its first entry, as the image
   * format for the root test.
   */
  private final Provider<String[]> imageFormatsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  public SetupActivityPresenter_MembersInjector(
      Provider<BoolPreference> rootStatusPreferenceProvider,
      Provider<LastCheckedPreference> lastCheckedPreferenceProvider,
      Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider,
      Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider,
      Provider<String[]> imageFormatsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails only when
    // injectMembers() calls it.
    assert rootStatusPreferenceProvider != null;
    this.rootStatusPreferenceProvider = rootStatusPreferenceProvider;
    assert lastCheckedPreferenceProvider != null;
    this.lastCheckedPreferenceProvider = lastCheckedPreferenceProvider;
    assert mediaProjectionScreenshoterProvider != null;
    this.mediaProjectionScreenshoterProvider = mediaProjectionScreenshoterProvider;
    assert rootedDevicedScreenshoterProvider != null;
    this.rootedDevicedScreenshoterProvider = rootedDevicedScreenshoterProvider;
    assert imageFormatsProvider != null;
    this.imageFormatsProvider = imageFormatsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert fileGeneratorProvider != null;
    this.fileGeneratorProvider = fileGeneratorProvider;
  }

  /**
   * Same as the constructor; a component calls this once while building its graph.
   */
  public static MembersInjector<SetupActivityPresenter> create(
      Provider<BoolPreference> rootStatusPreferenceProvider,
      Provider<LastCheckedPreference> lastCheckedPreferenceProvider,
      Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider,
      Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider,
      Provider<String[]> imageFormatsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    return new SetupActivityPresenter_MembersInjector(
        rootStatusPreferenceProvider,
        lastCheckedPreferenceProvider,
        mediaProjectionScreenshoterProvider,
        rootedDevicedScreenshoterProvider,
        imageFormatsProvider,
        analyticsProvider,
        fileGeneratorProvider);
  }

  @Override
  public final void injectMembers(SetupActivityPresenter instance) {
    // Fails before any provider is called, so a null target triggers no provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, each asking its provider once. If a provider throws,
    // the fields after it stay null, and the presenter must not be used.
    instance.rootStatusPreference = rootStatusPreferenceProvider.get();
    instance.lastCheckedPreference = lastCheckedPreferenceProvider.get();
    instance.mediaProjectionScreenshoter = mediaProjectionScreenshoterProvider.get();
    instance.rootedDevicedScreenshoter = rootedDevicedScreenshoterProvider.get();
    instance.imageFormats = imageFormatsProvider.get();
    instance.analytics = analyticsProvider.get();
    // fileGenerator and imageFormats must both be set before captureWithRoot() runs, since it uses
    // them together.
    instance.fileGenerator = fileGeneratorProvider.get();
  }
}
