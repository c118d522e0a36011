/*
 * Holds one module and three providers. create() is the static entry point, and get() resolves all
 * three providers on every call, caching nothing, before delegating through proxyScreenshoter.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the Screenshoter by calling ScreenshoterModule's static provideScreenshoter method with
 * the isRooted flag and both screenshoter implementations.
 */
public final class ScreenshoterModule_ScreenshoterFactory implements Factory<Screenshoter> {

  /**
   * Kept only to fill the proxy's first parameter.
   */
  private final ScreenshoterModule module;
  private final Provider<Boolean> isRootedProvider;
  private final Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider;
  private final Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider;

  public ScreenshoterModule_ScreenshoterFactory(ScreenshoterModule module,
      Provider<Boolean> isRootedProvider,
      Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider,
      Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider
    // surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert rootedDevicedScreenshoterProvider != null;
    this.rootedDevicedScreenshoterProvider = rootedDevicedScreenshoterProvider;
    assert mediaProjectionScreenshoterProvider != null;
    this.mediaProjectionScreenshoterProvider = mediaProjectionScreenshoterProvider;
  }

  /**
   * Both implementation providers are resolved on every call even though a single Screenshoter is
   * returned, so whatever they build is built each time unless those providers cache it.
   */
  @Nullable
  @Override
  public Screenshoter get() {
    return proxyScreenshoter(
        module,
        isRootedProvider.get(),
        rootedDevicedScreenshoterProvider.get(),
        mediaProjectionScreenshoterProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same null checks.
   */
  public static Factory<Screenshoter> create(
      ScreenshoterModule module,
      Provider<Boolean> isRootedProvider,
      Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider,
      Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider) {
    return new ScreenshoterModule_ScreenshoterFactory(
        module, isRootedProvider, rootedDevicedScreenshoterProvider, mediaProjectionScreenshoterProvider);
  }

  /** Proxies {@link ScreenshoterModule#provideScreenshoter(boolean, RootedDevicedScreenshoter, MediaProjectionScreenshoter)}. */
  public static Screenshoter proxyScreenshoter(
      ScreenshoterModule instance,
      boolean isRooted,
      RootedDevicedScreenshoter rootedDevicedScreenshoter,
      MediaProjectionScreenshoter mediaProjectionScreenshoter) {
    // The instance argument is ignored because provideScreenshoter is static on ScreenshoterModule.
    return ScreenshoterModule.provideScreenshoter(isRooted, rootedDevicedScreenshoter, mediaProjectionScreenshoter);
  }
}
