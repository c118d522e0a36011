/*
 * Builds the optional ShakeTrigger through Dagger's Factory interface. get() fetches a rooted flag
 * and three shake preferences from their providers and passes them, in that order, to
 * ScreenshotModule.shakeTrigger. It applies no null check, so a null trigger from the module
 * reaches the injection site, where the field is marked @Nullable. create and the static proxy
 * give the same construction with providers or with plain values.
 */
package com.tools.screenshot.screenshot;

import android.support.annotation.Nullable;

import com.tools.screenshot.triggers.preferences.OnShakePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotModule_ShakeTriggerFactory implements Factory<ShakeTrigger> {
  private final ScreenshotModule module;

  /**
   * Its Boolean is unboxed into the module's boolean parameter, so a provider that yields null
   * would throw a NullPointerException in get().
   */
  private final Provider<Boolean> isRootedProvider;

  private final Provider<OnShakePreference> onShakePreferenceProvider;

  private final Provider<ShakeForcePreference> shakeForcePreferenceProvider;

  private final Provider<ShakePreference> shakePreferenceProvider;

  public ScreenshotModule_ShakeTriggerFactory(
      ScreenshotModule module,
      Provider<Boolean> isRootedProvider,
      Provider<OnShakePreference> onShakePreferenceProvider,
      Provider<ShakeForcePreference> shakeForcePreferenceProvider,
      Provider<ShakePreference> shakePreferenceProvider) {
    assert module != null;
    this.module = module;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert onShakePreferenceProvider != null;
    this.onShakePreferenceProvider = onShakePreferenceProvider;
    assert shakeForcePreferenceProvider != null;
    this.shakeForcePreferenceProvider = shakeForcePreferenceProvider;
    assert shakePreferenceProvider != null;
    this.shakePreferenceProvider = shakePreferenceProvider;
  }

  /**
   * Each get() call queries all four providers anew; the argument order must match the module
   * method's parameter order, which the proxy javadoc spells out.
   */
  @Override
  @Nullable
  public final ShakeTrigger get() {
    return module.shakeTrigger(
        isRootedProvider.get(),
        onShakePreferenceProvider.get(),
        shakeForcePreferenceProvider.get(),
        shakePreferenceProvider.get());
  }

  public static Factory<ShakeTrigger> create(
      ScreenshotModule module,
      Provider<Boolean> isRootedProvider,
      Provider<OnShakePreference> onShakePreferenceProvider,
      Provider<ShakeForcePreference> shakeForcePreferenceProvider,
      Provider<ShakePreference> shakePreferenceProvider) {
    return new ScreenshotModule_ShakeTriggerFactory(
        module,
        isRootedProvider,
        onShakePreferenceProvider,
        shakeForcePreferenceProvider,
        shakePreferenceProvider);
  }

  /** Proxies {@link ScreenshotModule#shakeTrigger(boolean, OnShakePreference, ShakeForcePreference, ShakePreference)}. */
  public static ShakeTrigger proxyShakeTrigger(
      ScreenshotModule instance,
      boolean isRooted,
      OnShakePreference onShakePreference,
      ShakeForcePreference shakeForcePreference,
      ShakePreference shakePreference) {
    return instance.shakeTrigger(
        isRooted, onShakePreference, shakeForcePreference, shakePreference);
  }
}
