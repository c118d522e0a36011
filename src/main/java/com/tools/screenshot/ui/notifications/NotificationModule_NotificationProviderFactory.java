/*
 * Dagger Factory for the MiscNotificationFactory binding. Each get() fetches a Context and the
 * shared PendingIntentProvider from their Providers and passes them to
 * NotificationModule.provideMiscNotificationFactory, building a new instance on every call.
 */
package com.tools.screenshot.ui.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_NotificationProviderFactory
    implements Factory<MiscNotificationFactory> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PendingIntentProvider> pendingIntentProvider;

  public NotificationModule_NotificationProviderFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<PendingIntentProvider> pendingIntentProvider) {
    // Checked only when assertions are enabled; otherwise a null Provider fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pendingIntentProvider != null;
    this.pendingIntentProvider = pendingIntentProvider;
  }

  @Override
  public final MiscNotificationFactory get() {
    // A null result from the provider method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        NotificationModule.provideMiscNotificationFactory(contextProvider.get(), pendingIntentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MiscNotificationFactory> create(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<PendingIntentProvider> pendingIntentProvider) {
    return new NotificationModule_NotificationProviderFactory(
        module, contextProvider, pendingIntentProvider);
  }

  /** Proxies {@link NotificationModule#provideMiscNotificationFactory(Context, PendingIntentProvider)}. */
  public static MiscNotificationFactory proxyNotificationProvider(
      NotificationModule instance, Context context, Object pendingIntentProvider) {
    // The Object argument is cast to PendingIntentProvider, so any other type throws
    // ClassCastException.
    return NotificationModule.provideMiscNotificationFactory(context, (PendingIntentProvider) pendingIntentProvider);
  }
}
