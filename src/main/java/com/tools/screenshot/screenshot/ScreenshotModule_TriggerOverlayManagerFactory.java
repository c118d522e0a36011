/*
 * Builds the optional TriggerOverlayManager through Dagger's Factory interface. The constructor
 * stores the module and nine providers; get() pulls one value from each and passes them
 * positionally to ScreenshotModule.triggerOverlayManager. It returns that result without a null
 * check, so null is a legal outcome that callers must handle. create is a static shorthand for the
 * constructor, and proxyTriggerOverlayManager invokes the module method with already resolved
 * values, bypassing the providers.
 */
package com.tools.screenshot.screenshot;

import ab.ads.AdFactory;

import android.support.annotation.Nullable;

import com.tools.screenshot.triggers.preferences.OnOverlayClickPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotModule_TriggerOverlayManagerFactory
  implements Factory<TriggerOverlayManager> {
  private final ScreenshotModule module;

  private final Provider<MiscNotificationFactory> miscNotificationFactoryProvider;

  /**
   * The rooted flag and the recording ability come from two providers of the same Boolean type and
   * are told apart only by position, so swapping them at a call site would compile and silently
   * exchange the flags.
   */
  private final Provider<Boolean> isRootedProvider;

  private final Provider<OverlayButtonPreference> overlayButtonPreferenceProvider;

  private final Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider;

  private final Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider;

  private final Provider<OnOverlayClickPreference> onOverlayClickPreferenceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<AdFactory> adFactoryProvider;

  /**
   * Its value is unboxed into the module's final boolean parameter, so a null from this provider
   * would throw in get().
   */
  private final Provider<Boolean> canRecordProvider;

  public ScreenshotModule_TriggerOverlayManagerFactory(
    ScreenshotModule module,
    Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
    Provider<Boolean> isRootedProvider,
    Provider<OverlayButtonPreference> overlayButtonPreferenceProvider,
    Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider,
    Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider,
    Provider<OnOverlayClickPreference> onOverlayClickPreferenceProvider,
    Provider<AppSettings> appSettingsProvider,
    Provider<AdFactory> adFactoryProvider,
    Provider<Boolean> canRecordProvider) {
    // Assertions fire only with the JVM's -ea flag; without it a null provider is stored and fails
    // on the first get().
    assert module != null;
    this.module = module;
    assert miscNotificationFactoryProvider != null;
    this.miscNotificationFactoryProvider = miscNotificationFactoryProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert overlayButtonPreferenceProvider != null;
    this.overlayButtonPreferenceProvider = overlayButtonPreferenceProvider;
    assert overlayButtonSizePreferenceProvider != null;
    this.overlayButtonSizePreferenceProvider = overlayButtonSizePreferenceProvider;
    assert overlayButtonOpacityPreferenceProvider != null;
    this.overlayButtonOpacityPreferenceProvider = overlayButtonOpacityPreferenceProvider;
    assert onOverlayClickPreferenceProvider != null;
    this.onOverlayClickPreferenceProvider = onOverlayClickPreferenceProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert adFactoryProvider != null;
    this.adFactoryProvider = adFactoryProvider;
    assert canRecordProvider != null;
    this.canRecordProvider = canRecordProvider;
  }

  @Override
  @Nullable
  public final TriggerOverlayManager get() {
    // Every call reads all nine providers again and calls the module again; this class keeps no
    // cached instance.
    return module.triggerOverlayManager(
      miscNotificationFactoryProvider.get(),
      isRootedProvider.get(),
      overlayButtonPreferenceProvider.get(),
      overlayButtonSizePreferenceProvider.get(),
      overlayButtonOpacityPreferenceProvider.get(),
      onOverlayClickPreferenceProvider.get(),
      appSettingsProvider.get(),
      adFactoryProvider.get(),
      canRecordProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor, and that order must line up
   * with the module method's parameters listed in the proxy javadoc below.
   */
  public static Factory<TriggerOverlayManager> create(
    ScreenshotModule module,
    Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
    Provider<Boolean> isRootedProvider,
    Provider<OverlayButtonPreference> overlayButtonPreferenceProvider,
    Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider,
    Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider,
    Provider<OnOverlayClickPreference> onOverlayClickPreferenceProvider,
    Provider<AppSettings> appSettingsProvider,
    Provider<AdFactory> adFactoryProvider,
    Provider<Boolean> canRecordProvider) {
    return new ScreenshotModule_TriggerOverlayManagerFactory(
      module,
      miscNotificationFactoryProvider,
      isRootedProvider,
      overlayButtonPreferenceProvider,
      overlayButtonSizePreferenceProvider,
      overlayButtonOpacityPreferenceProvider,
      onOverlayClickPreferenceProvider,
      appSettingsProvider,
      adFactoryProvider,
      canRecordProvider);
  }

  /** Proxies {@link ScreenshotModule#triggerOverlayManager(MiscNotificationFactory, boolean, OverlayButtonPreference, OverlayButtonSizePreference, OverlayButtonOpacityPreference, OnOverlayClickPreference, AppSettings, AdFactory, boolean)}. */
  public static TriggerOverlayManager proxyTriggerOverlayManager(
    ScreenshotModule instance,
    MiscNotificationFactory miscNotificationFactory,
    boolean isRooted,
    OverlayButtonPreference overlayButtonPreference,
    OverlayButtonSizePreference overlayButtonSizePreference,
    OverlayButtonOpacityPreference overlayButtonOpacityPreference,
    OnOverlayClickPreference onOverlayClickPreference,
    AppSettings appSettings,
    AdFactory adFactory,
    boolean canRecord) {
    // Passes the values straight through without consulting any provider, for callers that have
    // already resolved the dependencies.
    return instance.triggerOverlayManager(
      miscNotificationFactory,
      isRooted,
      overlayButtonPreference,
      overlayButtonSizePreference,
      overlayButtonOpacityPreference,
      onOverlayClickPreference,
      appSettings,
      adFactory,
      canRecord);
  }
}
