/*
 * Dagger members injector for CameraOverlay: create captures two providers, and each injectMembers
 * call asks both of them again. Whether two overlays end up sharing a camera wrapper therefore
 * depends on the providers' scope, not on this class.
 */
package com.tools.screenshot.recorder;

import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the non-private cameraWrapper and cameraSettings fields of a CameraOverlay from the given
 * providers.
 */
public final class CameraOverlay_MembersInjector implements MembersInjector<CameraOverlay> {
  private final Provider<CameraViewWrapper> cameraWrapperProvider;
  private final Provider<CameraSettings> cameraSettingsProvider;

  public CameraOverlay_MembersInjector(
      Provider<CameraViewWrapper> cameraWrapperProvider,
      Provider<CameraSettings> cameraSettingsProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert cameraWrapperProvider != null;
    this.cameraWrapperProvider = cameraWrapperProvider;
    assert cameraSettingsProvider != null;
    this.cameraSettingsProvider = cameraSettingsProvider;
  }

  public static MembersInjector<CameraOverlay> create(
      Provider<CameraViewWrapper> cameraWrapperProvider,
      Provider<CameraSettings> cameraSettingsProvider) {
    // create only forwards to the constructor and caches nothing, so each call returns a new
    // injector.
    return new CameraOverlay_MembersInjector(cameraWrapperProvider, cameraSettingsProvider);
  }

  @Override
  public void injectMembers(CameraOverlay instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The wrapper is obtained before the settings; the order matters only if either provider has
    // side effects.
    instance.cameraWrapper = cameraWrapperProvider.get();
    instance.cameraSettings = cameraSettingsProvider.get();
  }

  /**
   * The static single-field helpers skip the null check on instance.
   */
  public static void injectCameraWrapper(
      CameraOverlay instance, Provider<CameraViewWrapper> cameraWrapperProvider) {
    instance.cameraWrapper = cameraWrapperProvider.get();
  }

  public static void injectCameraSettings(
      CameraOverlay instance, Provider<CameraSettings> cameraSettingsProvider) {
    instance.cameraSettings = cameraSettingsProvider.get();
  }
}
