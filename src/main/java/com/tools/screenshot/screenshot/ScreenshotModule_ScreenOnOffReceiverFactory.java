/*
 * Supplies ScreenOnOffReceiver instances through Dagger's Factory interface by passing the
 * provided AppSettings to ScreenshotModule.screenOnOffReceiver on each get() call. create and the
 * static proxy offer the same construction, with providers and without them.
 */
package com.tools.screenshot.screenshot;

import com.tools.screenshot.ui.settings.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotModule_ScreenOnOffReceiverFactory
    implements Factory<ScreenOnOffReceiver> {
  private final ScreenshotModule module;

  private final Provider<AppSettings> appSettingsProvider;

  public ScreenshotModule_ScreenOnOffReceiverFactory(
      ScreenshotModule module, Provider<AppSettings> appSettingsProvider) {
    assert module != null;
    this.module = module;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public final ScreenOnOffReceiver get() {
    // A null receiver from the module is turned into a NullPointerException carrying this message,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.screenOnOffReceiver(appSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenOnOffReceiver> create(
      ScreenshotModule module, Provider<AppSettings> appSettingsProvider) {
    return new ScreenshotModule_ScreenOnOffReceiverFactory(module, appSettingsProvider);
  }

  /** Proxies {@link ScreenshotModule#screenOnOffReceiver(AppSettings)}. */
  public static ScreenOnOffReceiver proxyScreenOnOffReceiver(
      ScreenshotModule instance, AppSettings appSettings) {
    return instance.screenOnOffReceiver(appSettings);
  }
}
