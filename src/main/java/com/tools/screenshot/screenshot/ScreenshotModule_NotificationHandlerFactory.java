/*
 * Supplies NotificationHandler instances through Dagger's Factory interface. get() pulls a
 * ScreenshotNotificationFactory from its provider, hands it to
 * ScreenshotModule.notificationHandler and rejects a null result. create wraps the constructor,
 * and proxyNotificationHandler calls the module method directly with an already built argument.
 */
package com.tools.screenshot.screenshot;

import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotModule_NotificationHandlerFactory
    implements Factory<NotificationHandler> {
  private final ScreenshotModule module;

  private final Provider<ScreenshotNotificationFactory> notificationManagerProvider;

  public ScreenshotModule_NotificationHandlerFactory(
      ScreenshotModule module,
      Provider<ScreenshotNotificationFactory> notificationManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public final NotificationHandler get() {
    // The provider is asked afresh on every call, so each handler receives whatever instance that
    // provider yields at that moment.
    return Preconditions.checkNotNull(
        module.notificationHandler(notificationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationHandler> create(
      ScreenshotModule module,
      Provider<ScreenshotNotificationFactory> notificationManagerProvider) {
    return new ScreenshotModule_NotificationHandlerFactory(module, notificationManagerProvider);
  }

  /** Proxies {@link ScreenshotModule#notificationHandler(ScreenshotNotificationFactory)}. */
  public static NotificationHandler proxyNotificationHandler(
      ScreenshotModule instance, ScreenshotNotificationFactory notificationManager) {
    return instance.notificationHandler(notificationManager);
  }
}
