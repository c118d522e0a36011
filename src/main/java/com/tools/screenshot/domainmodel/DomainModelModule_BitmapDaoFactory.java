/*
 * Factory that Dagger calls to obtain a BitmapDao. get() takes a FileHelper and a
 * ScreenshotSettings from their providers, passes them to DomainModelModule.createBitmapDao and
 * rejects a null result. create() builds the factory from the same providers, and proxyBitmapDao
 * calls the module method directly with arguments that are already resolved.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_BitmapDaoFactory implements Factory<BitmapDao> {
  private final DomainModelModule module;

  private final Provider<FileHelper> fileDaoProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  public DomainModelModule_BitmapDaoFactory(
      DomainModelModule module,
      Provider<FileHelper> fileDaoProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    // These assertions run only when the JVM has assertions enabled. Otherwise a null provider
    // shows up later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert fileDaoProvider != null;
    this.fileDaoProvider = fileDaoProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
  }

  @Override
  public BitmapDao get() {
    // Each call asks both providers again; whether that gives fresh objects depends on how those
    // providers are scoped.
    return Preconditions.checkNotNull(
        DomainModelModule.createBitmapDao(fileDaoProvider.get(), screenshotSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BitmapDao> create(
      DomainModelModule module,
      Provider<FileHelper> fileDaoProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    return new DomainModelModule_BitmapDaoFactory(
        module, fileDaoProvider, screenshotSettingsProvider);
  }

  /** Proxies {@link DomainModelModule#createBitmapDao(FileHelper, ScreenshotSettings)}. */
  public static BitmapDao proxyBitmapDao(
      DomainModelModule instance, Object fileDao, ScreenshotSettings screenshotSettings) {
    return DomainModelModule.createBitmapDao((FileHelper) fileDao, screenshotSettings);
  }
}
