/*
 * Copies fourteen dependencies from Dagger providers into the package-visible fields of a
 * TriggersFragmentPresenter. The component gets one injector through create, which only forwards
 * to the constructor, and then calls injectMembers with a presenter. The constructor checks each
 * provider with an assert and stores it. injectMembers reads each provider once, top to bottom,
 * and writes the value straight into the presenter field of the same role. Nothing is cached here,
 * so the injector itself holds no state beyond the fourteen providers.
 */
package com.tools.screenshot.triggers.ui.fragments;

import ab.ads.GenericNativeAd;

import android.content.SharedPreferences;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fourteen injected fields of a TriggersFragmentPresenter. Each provider is read again
 * on every injectMembers call; the native ad provider may give null (premium users).
 */
public final class TriggersFragmentPresenter_MembersInjector
    implements MembersInjector<TriggersFragmentPresenter> {
  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<ButtonsComboPreference> buttonsComboPreferenceProvider;

  private final Provider<OverlayButtonPreference> overlayButtonPreferenceProvider;

  private final Provider<NotificationPreference> notificationPreferenceProvider;

  private final Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  private final Provider<ShakePreference> shakePreferenceProvider;

  private final Provider<ShakeForcePreference> shakeForcePreferenceProvider;

  /**
   * Feeds overlaySizePreference, an OverlayButtonSizePreference; the next field feeds
   * overlayOpacityPreference the same way, with the shorter name on both sides.
   */
  private final Provider<OverlayButtonSizePreference> overlaySizePreferenceProvider;

  private final Provider<OverlayButtonOpacityPreference> overlayOpacityPreferenceProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * This provider and recordStatusProvider have the same type, Provider<Boolean>. Only their
   * position in the constructor and in create tells them apart, so swapping the two arguments
   * still compiles and silently crosses the root and record flags.
   */
  private final Provider<Boolean> rootStatusProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Feeds the presenter's triggersAd field.
   */
  private final Provider<GenericNativeAd> triggersAdProvider;

  private final Provider<Boolean> recordStatusProvider;

  public TriggersFragmentPresenter_MembersInjector(
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<ButtonsComboPreference> buttonsComboPreferenceProvider,
      Provider<OverlayButtonPreference> overlayButtonPreferenceProvider,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider,
      Provider<ShakePreference> shakePreferenceProvider,
      Provider<ShakeForcePreference> shakeForcePreferenceProvider,
      Provider<OverlayButtonSizePreference> overlaySizePreferenceProvider,
      Provider<OverlayButtonOpacityPreference> overlayOpacityPreferenceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> rootStatusProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<GenericNativeAd> triggersAdProvider,
      Provider<Boolean> recordStatusProvider) {
    // Java runs assert only when assertions are enabled, which Android does not do by default.
    // Without them a null provider is stored as is, and the failure shows up later as a
    // NullPointerException at the matching get call inside injectMembers.
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert buttonsComboPreferenceProvider != null;
    this.buttonsComboPreferenceProvider = buttonsComboPreferenceProvider;
    assert overlayButtonPreferenceProvider != null;
    this.overlayButtonPreferenceProvider = overlayButtonPreferenceProvider;
    assert notificationPreferenceProvider != null;
    this.notificationPreferenceProvider = notificationPreferenceProvider;
    assert hideNotificationIconPreferenceProvider != null;
    this.hideNotificationIconPreferenceProvider = hideNotificationIconPreferenceProvider;
    assert shakePreferenceProvider != null;
    this.shakePreferenceProvider = shakePreferenceProvider;
    assert shakeForcePreferenceProvider != null;
    this.shakeForcePreferenceProvider = shakeForcePreferenceProvider;
    assert overlaySizePreferenceProvider != null;
    this.overlaySizePreferenceProvider = overlaySizePreferenceProvider;
    assert overlayOpacityPreferenceProvider != null;
    this.overlayOpacityPreferenceProvider = overlayOpacityPreferenceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert rootStatusProvider != null;
    this.rootStatusProvider = rootStatusProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert triggersAdProvider != null;
    this.triggersAdProvider = triggersAdProvider;
    assert recordStatusProvider != null;
    this.recordStatusProvider = recordStatusProvider;
  }

  /**
   * The component calls this static factory. It adds nothing over the constructor and takes the
   * providers in the same order, and that order is the only thing tying each provider to its
   * field.
   */
  public static MembersInjector<TriggersFragmentPresenter> create(
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<ButtonsComboPreference> buttonsComboPreferenceProvider,
      Provider<OverlayButtonPreference> overlayButtonPreferenceProvider,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider,
      Provider<ShakePreference> shakePreferenceProvider,
      Provider<ShakeForcePreference> shakeForcePreferenceProvider,
      Provider<OverlayButtonSizePreference> overlaySizePreferenceProvider,
      Provider<OverlayButtonOpacityPreference> overlayOpacityPreferenceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> rootStatusProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<GenericNativeAd> triggersAdProvider,
      Provider<Boolean> recordStatusProvider) {
    return new TriggersFragmentPresenter_MembersInjector(
        screenshotManagerProvider,
        buttonsComboPreferenceProvider,
        overlayButtonPreferenceProvider,
        notificationPreferenceProvider,
        hideNotificationIconPreferenceProvider,
        shakePreferenceProvider,
        shakeForcePreferenceProvider,
        overlaySizePreferenceProvider,
        overlayOpacityPreferenceProvider,
        analyticsProvider,
        rootStatusProvider,
        preferencesProvider,
        triggersAdProvider,
        recordStatusProvider);
  }

  @Override
  public final void injectMembers(TriggersFragmentPresenter instance) {
    // Checked before any provider is touched, so a null presenter fails with this message and no
    // provider's get runs for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run one after another with no rollback. If a provider throws partway, the
    // fields above are already filled, and the fields below keep whatever they held before.
    instance.screenshotManager = screenshotManagerProvider.get();
    instance.buttonsComboPreference = buttonsComboPreferenceProvider.get();
    instance.overlayButtonPreference = overlayButtonPreferenceProvider.get();
    instance.notificationPreference = notificationPreferenceProvider.get();
    instance.hideNotificationIconPreference = hideNotificationIconPreferenceProvider.get();
    instance.shakePreference = shakePreferenceProvider.get();
    instance.shakeForcePreference = shakeForcePreferenceProvider.get();
    instance.overlaySizePreference = overlaySizePreferenceProvider.get();
    instance.overlayOpacityPreference = overlayOpacityPreferenceProvider.get();
    instance.analytics = analyticsProvider.get();
    // Both status flags are read at injection time, so the presenter keeps the values seen then,
    // even if root or recording ability later changes.
    instance.rootStatus = rootStatusProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.triggersAd = triggersAdProvider.get();
    instance.recordStatus = recordStatusProvider.get();
  }
}
