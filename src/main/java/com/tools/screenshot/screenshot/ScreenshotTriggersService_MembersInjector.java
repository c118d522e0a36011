/*
 * Keeps ten providers. On injectMembers it asks each provider for one value and stores it in the
 * matching package-private field of ScreenshotTriggersService, in the order the fields are
 * declared here. The static inject methods set one field from a given provider and leave the other
 * nine as they were. Only the service argument is checked for null; the values the providers
 * return are written unchecked. Each provider decides whether a value is new or shared.
 */
package com.tools.screenshot.screenshot;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ten injected fields of the service. The shake trigger, screenshoter and overlay
 * manager providers may give null, which is stored as is.
 */
public final class ScreenshotTriggersService_MembersInjector implements MembersInjector<ScreenshotTriggersService> {
  private final Provider<ShakeTrigger> shakeTriggerProvider;

  private final Provider<Screenshoter> screenshoterProvider;

  private final Provider<LatestScreenshotObserver> latestScreenshotObserverProvider;

  private final Provider<SettingsApplier> settingsApplierProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ScreenOnOffReceiver> screenOnOffReceiverProvider;

  private final Provider<TriggerOverlayManager> triggerOverlayManagerProvider;

  private final Provider<NotificationHandler> notificationHandlerProvider;

  /**
   * Every provider type is different, so passing arguments in the wrong order fails to compile
   * rather than filling the wrong field.
   */
  public ScreenshotTriggersService_MembersInjector(
      Provider<ShakeTrigger> shakeTriggerProvider,
      Provider<Screenshoter> screenshoterProvider,
      Provider<LatestScreenshotObserver> latestScreenshotObserverProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ScreenOnOffReceiver> screenOnOffReceiverProvider,
      Provider<TriggerOverlayManager> triggerOverlayManagerProvider,
      Provider<NotificationHandler> notificationHandlerProvider) {
    // These checks run only when assertions are enabled.
    assert shakeTriggerProvider != null;
    // Without assertions, a null provider is stored silently and fails only when injectMembers
    // calls get on it.
    this.shakeTriggerProvider = shakeTriggerProvider;
    assert screenshoterProvider != null;
    this.screenshoterProvider = screenshoterProvider;
    assert latestScreenshotObserverProvider != null;
    this.latestScreenshotObserverProvider = latestScreenshotObserverProvider;
    assert settingsApplierProvider != null;
    this.settingsApplierProvider = settingsApplierProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert screenOnOffReceiverProvider != null;
    this.screenOnOffReceiverProvider = screenOnOffReceiverProvider;
    assert triggerOverlayManagerProvider != null;
    this.triggerOverlayManagerProvider = triggerOverlayManagerProvider;
    assert notificationHandlerProvider != null;
    this.notificationHandlerProvider = notificationHandlerProvider;
  }

  /**
   * Same parameters in the same order as the constructor; the result is returned as the
   * MembersInjector interface type.
   */
  public static MembersInjector<ScreenshotTriggersService> create(
      Provider<ShakeTrigger> shakeTriggerProvider,
      Provider<Screenshoter> screenshoterProvider,
      Provider<LatestScreenshotObserver> latestScreenshotObserverProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ScreenOnOffReceiver> screenOnOffReceiverProvider,
      Provider<TriggerOverlayManager> triggerOverlayManagerProvider,
      Provider<NotificationHandler> notificationHandlerProvider) {
    return new ScreenshotTriggersService_MembersInjector(
        shakeTriggerProvider,
        screenshoterProvider,
        latestScreenshotObserverProvider,
        settingsApplierProvider,
        screenshotSettingsProvider,
        screenshotManagerProvider,
        analyticsProvider,
        screenOnOffReceiverProvider,
        triggerOverlayManagerProvider,
        notificationHandlerProvider);
  }

  @Override
  public final void injectMembers(ScreenshotTriggersService instance) {
    // The check runs before any provider is asked, so a null instance leaves every provider
    // unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters on failure. For example, if screenshotManagerProvider throws, shakeTrigger
    // through screenshotSettings are already set, and analytics onward keep their previous values.
    instance.shakeTrigger = shakeTriggerProvider.get();
    instance.screenshoter = screenshoterProvider.get();
    instance.latestScreenshotObserver = latestScreenshotObserverProvider.get();
    instance.settingsApplier = settingsApplierProvider.get();
    instance.screenshotSettings = screenshotSettingsProvider.get();
    instance.screenshotManager = screenshotManagerProvider.get();
    instance.analytics = analyticsProvider.get();
    // The receiver and, two lines below, the notification handler each hold the service that was
    // passed to ScreenshotModule.
    instance.screenOnOffReceiver = screenOnOffReceiverProvider.get();
    instance.triggerOverlayManager = triggerOverlayManagerProvider.get();
    instance.notificationHandler = notificationHandlerProvider.get();
  }

  /**
   * Each static setter calls get once. A scoped provider gives its shared value and an unscoped
   * one builds a new object, the same as in injectMembers.
   */
  public static void injectShakeTrigger(ScreenshotTriggersService instance, Provider<ShakeTrigger> shakeTriggerProvider) {
    instance.shakeTrigger = shakeTriggerProvider.get();
  }

  /**
   * With a null instance, the provider is still asked first; the NullPointerException comes at the
   * field write.
   */
  public static void injectScreenshoter(ScreenshotTriggersService instance, Provider<Screenshoter> screenshoterProvider) {
    instance.screenshoter = screenshoterProvider.get();
  }

  public static void injectLatestScreenshotObserver(ScreenshotTriggersService instance, Provider<LatestScreenshotObserver> latestScreenshotObserverProvider) {
    instance.latestScreenshotObserver = latestScreenshotObserverProvider.get();
  }

  /**
   * Replacing settingsApplier alone does not touch screenshotSettings. A caller that needs both to
   * match must call both setters.
   */
  public static void injectSettingsApplier(ScreenshotTriggersService instance, Provider<SettingsApplier> settingsApplierProvider) {
    instance.settingsApplier = settingsApplierProvider.get();
  }

  public static void injectScreenshotSettings(ScreenshotTriggersService instance, Provider<ScreenshotSettings> screenshotSettingsProvider) {
    instance.screenshotSettings = screenshotSettingsProvider.get();
  }

  /**
   * This overwrites any manager already stored; the earlier one is no longer referenced by this
   * field.
   */
  public static void injectScreenshotManager(ScreenshotTriggersService instance, Provider<ScreenshotManager> screenshotManagerProvider) {
    instance.screenshotManager = screenshotManagerProvider.get();
  }

  public static void injectAnalytics(ScreenshotTriggersService instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectScreenOnOffReceiver(ScreenshotTriggersService instance, Provider<ScreenOnOffReceiver> screenOnOffReceiverProvider) {
    instance.screenOnOffReceiver = screenOnOffReceiverProvider.get();
  }

  /**
   * Whatever the provider returns is stored, null included, with no check on the value.
   */
  public static void injectTriggerOverlayManager(ScreenshotTriggersService instance, Provider<TriggerOverlayManager> triggerOverlayManagerProvider) {
    instance.triggerOverlayManager = triggerOverlayManagerProvider.get();
  }

  /**
   * Together, the ten setters cover exactly the fields that injectMembers fills.
   */
  public static void injectNotificationHandler(ScreenshotTriggersService instance, Provider<NotificationHandler> notificationHandlerProvider) {
    instance.notificationHandler = notificationHandlerProvider.get();
  }
}
