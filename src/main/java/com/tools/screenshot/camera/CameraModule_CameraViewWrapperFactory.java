/*
 * Builds a CameraViewWrapper for Dagger by calling CameraModule.cameraViewWrapper with a
 * MiscNotificationFactory and CameraSettings drawn from two providers. The providers are resolved
 * on each get() call, not at construction, so those dependencies are fetched only when a wrapper
 * is requested. get() turns a null result into an exception carrying the given message, whereas
 * proxyCameraViewWrapper calls the same static method with ready-made arguments and returns its
 * result unchecked.
 */
package com.tools.screenshot.camera;

import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_CameraViewWrapperFactory implements Factory<CameraViewWrapper> {
  private final CameraModule module;

  private final Provider<MiscNotificationFactory> miscNotificationFactoryProvider;

  private final Provider<CameraSettings> cameraSettingsProvider;

  public CameraModule_CameraViewWrapperFactory(
      CameraModule module, 
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider, 
      Provider<CameraSettings> cameraSettingsProvider) {
    // These asserts run only when assertions are enabled, so in normal runs a null argument is
    // stored and fails on first use.
    assert module != null;
    this.module = module;
    assert miscNotificationFactoryProvider != null;
    this.miscNotificationFactoryProvider = miscNotificationFactoryProvider;
    assert cameraSettingsProvider != null;
    this.cameraSettingsProvider = cameraSettingsProvider;
  }

  public static Factory<CameraViewWrapper> create(
      CameraModule module, 
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider, 
      Provider<CameraSettings> cameraSettingsProvider) {
    return new CameraModule_CameraViewWrapperFactory(
        module, miscNotificationFactoryProvider, cameraSettingsProvider);
  }

  @Override
  public CameraViewWrapper get() {
    return Preconditions.checkNotNull(
        CameraModule.cameraViewWrapper(miscNotificationFactoryProvider.get(), cameraSettingsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the dependencies directly rather than as providers, so a caller that already holds them
   * skips the provider lookups.
   */
  public static CameraViewWrapper proxyCameraViewWrapper(
      CameraModule instance, 
      MiscNotificationFactory miscNotificationFactory, CameraSettings cameraSettings) {
    return CameraModule.cameraViewWrapper(miscNotificationFactory, cameraSettings);
  }
}
