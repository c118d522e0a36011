/*
 * Dagger Factory for the ScreenshotNotificationFactory binding. It holds one Provider per argument
 * of NotificationModule.provideScreenshotNotificationFactory, and on each get() it pulls a value
 * from every Provider and calls that static method. It caches nothing itself, so any
 * single-instance behaviour must come from whatever wraps this Factory. The static create method
 * builds the Factory from the same Providers, and proxyNotificationManager calls the provider
 * method directly with ready-made arguments.
 */
package com.tools.screenshot.ui.notifications;

import android.content.Context;

import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_NotificationManagerFactory
    implements Factory<ScreenshotNotificationFactory> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  private final Provider<NotificationPreference> notificationPreferenceProvider;

  private final Provider<PendingIntentProvider> pendingIntentProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * These are boxed Booleans from the ROOT_STATUS and RECORD_STATUS bindings. get() unboxes them,
   * so a Provider that returned null would throw NullPointerException there.
   */
  private final Provider<Boolean> isRootedProvider;

  private final Provider<Boolean> canRecordProvider;

  public NotificationModule_NotificationManagerFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<PendingIntentProvider> pendingIntentProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<Boolean> isRootedProvider,
      Provider<Boolean> canRecordProvider) {
    // These asserts are checked only when assertions are enabled. Without them a null Provider is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert hideNotificationIconPreferenceProvider != null;
    this.hideNotificationIconPreferenceProvider = hideNotificationIconPreferenceProvider;
    assert notificationPreferenceProvider != null;
    this.notificationPreferenceProvider = notificationPreferenceProvider;
    assert pendingIntentProvider != null;
    this.pendingIntentProvider = pendingIntentProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert canRecordProvider != null;
    this.canRecordProvider = canRecordProvider;
  }

  /**
   * Arguments are passed strictly by position, so the order must match the provider method's
   * parameter list. This matters most for the two booleans, where a mix-up would still compile.
   */
  @Override
  public final ScreenshotNotificationFactory get() {
    // checkNotNull turns a null result from the provider method into a NullPointerException
    // carrying the message below, so this non-nullable binding can never yield null.
    return Preconditions.checkNotNull(
        NotificationModule.provideScreenshotNotificationFactory(
            contextProvider.get(),
            hideNotificationIconPreferenceProvider.get(),
            notificationPreferenceProvider.get(),
            pendingIntentProvider.get(),
            screenshotSettingsProvider.get(),
            appSettingsProvider.get(),
            isRootedProvider.get(),
            canRecordProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor; the same non-null expectations apply
   * to every Provider passed in.
   */
  public static Factory<ScreenshotNotificationFactory> create(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<PendingIntentProvider> pendingIntentProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<Boolean> isRootedProvider,
      Provider<Boolean> canRecordProvider) {
    return new NotificationModule_NotificationManagerFactory(
        module,
        contextProvider,
        hideNotificationIconPreferenceProvider,
        notificationPreferenceProvider,
        pendingIntentProvider,
        screenshotSettingsProvider,
        appSettingsProvider,
        isRootedProvider,
        canRecordProvider);
  }

  /** Proxies {@link NotificationModule#provideScreenshotNotificationFactory(Context, HideNotificationIconPreference, NotificationPreference, PendingIntentProvider, ScreenshotSettings, AppSettings, boolean, boolean)}. */
  public static ScreenshotNotificationFactory proxyNotificationManager(
      NotificationModule instance,
      Context context,
      HideNotificationIconPreference hideNotificationIconPreference,
      NotificationPreference notificationPreference,
      Object pendingIntentProvider,
      ScreenshotSettings screenshotSettings,
      AppSettings appSettings,
      boolean isRooted,
      boolean canRecord) {
    // The PendingIntentProvider arrives as Object and is cast here, so passing any other type
    // throws ClassCastException before the provider method runs.
    return NotificationModule.provideScreenshotNotificationFactory(
        context,
        hideNotificationIconPreference,
        notificationPreference,
        (PendingIntentProvider) pendingIntentProvider,
        screenshotSettings,
        appSettings,
        isRooted,
        canRecord);
  }
}
