/*
 * Dagger members injector that fills the CameraViewWrapper and Analytics of a
 * CameraSettingsActivityPresenter from two providers. create() and the constructor build the same
 * injector. injectMembers checks the instance for null and then sets both fields, while the static
 * helpers each set one field with no check.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.camera.CameraViewWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the camera view wrapper and analytics of a CameraSettingsActivityPresenter. The wrapper
 * provider is cached by the component, so every injection from one component gets the same one.
 */
public final class CameraSettingsActivityPresenter_MembersInjector implements MembersInjector<CameraSettingsActivityPresenter> {
  /**
   * get() is called on each injection. Whether that gives a new wrapper or a shared one depends on
   * the provider passed in.
   */
  private final Provider<CameraViewWrapper> cameraViewWrapperProvider;

  /**
   * Read on every injection, never cached here.
   */
  private final Provider<Analytics> analyticsProvider;

  public CameraSettingsActivityPresenter_MembersInjector(
      Provider<CameraViewWrapper> cameraViewWrapperProvider,
      Provider<Analytics> analyticsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert cameraViewWrapperProvider != null;
    // The providers are stored, not called, so nothing is fetched until injection.
    this.cameraViewWrapperProvider = cameraViewWrapperProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<CameraSettingsActivityPresenter> create(
      Provider<CameraViewWrapper> cameraViewWrapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new CameraSettingsActivityPresenter_MembersInjector(cameraViewWrapperProvider, analyticsProvider);
  }

  @Override public void injectMembers(CameraSettingsActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, which needs it to be non-private and in the same package.
    instance.cameraViewWrapper = cameraViewWrapperProvider.get();
    // Fields are set in order. If the wrapper provider throws, analytics is left unset.
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectCameraViewWrapper(CameraSettingsActivityPresenter instance,
      Provider<CameraViewWrapper> cameraViewWrapperProvider) {
    // With a null instance this throws NullPointerException on the field write, not with the
    // message used in injectMembers.
    instance.cameraViewWrapper = cameraViewWrapperProvider.get();
  }

  public static void injectAnalytics(CameraSettingsActivityPresenter instance,
      Provider<Analytics> analyticsProvider) {
    // Behaves the same as the analytics line in injectMembers, without the null check.
    instance.analytics = analyticsProvider.get();
  }
}
