/*
 * Builds the MediaScanner for Dagger by resolving a Context and a ScreenshotManager from their
 * providers and passing them to DomainModelModule.createMediaScanner; a null result makes get()
 * throw. create() wraps the two providers, and proxyMediaScanner calls the module method with both
 * values already resolved.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_MediaScannerFactory implements Factory<MediaScanner> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  /**
   * Each provider is checked for null only when assertions are enabled. Without them a null
   * provider gets through and fails on the first get().
   */
  public DomainModelModule_MediaScannerFactory(
      DomainModelModule module,
      Provider<Context> contextProvider,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
  }

  @Override
  public MediaScanner get() {
    // The Context is resolved before the ScreenshotManager, matching the parameter order of
    // createMediaScanner.
    return Preconditions.checkNotNull(
        DomainModelModule.createMediaScanner(contextProvider.get(), screenshotManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaScanner> create(
      DomainModelModule module,
      Provider<Context> contextProvider,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    return new DomainModelModule_MediaScannerFactory(
        module, contextProvider, screenshotManagerProvider);
  }

  /** Proxies {@link DomainModelModule#createMediaScanner(Context, ScreenshotManager)}. */
  public static MediaScanner proxyMediaScanner(
      DomainModelModule instance, Context context, ScreenshotManager screenshotManager) {
    return DomainModelModule.createMediaScanner(context, screenshotManager);
  }
}
