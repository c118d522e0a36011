/*
 * Dagger Factory for the PendingIntentProvider binding. Each get() takes a Context and an
 * IntentFactory from their Providers and calls NotificationModule.providePendingIntentProvider,
 * creating a new provider on every call unless the caller caches the result.
 */
package com.tools.screenshot.ui.notifications;

import android.content.Context;

import com.tools.screenshot.navigation.IntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_PendingIntentProviderFactory
    implements Factory<PendingIntentProvider> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public NotificationModule_PendingIntentProviderFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    // Checked only when assertions are enabled; otherwise a null Provider fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public final PendingIntentProvider get() {
    // A null from the provider method is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        NotificationModule.providePendingIntentProvider(contextProvider.get(), intentFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PendingIntentProvider> create(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new NotificationModule_PendingIntentProviderFactory(
        module, contextProvider, intentFactoryProvider);
  }

  /** Proxies {@link NotificationModule#providePendingIntentProvider(Context, IntentFactory)}. */
  public static PendingIntentProvider proxyPendingIntentProvider(
      NotificationModule instance, Context context, IntentFactory intentFactory) {
    // Unlike the proxies for the other two factories, both arguments here are typed, so no cast is
    // needed.
    return NotificationModule.providePendingIntentProvider(context, intentFactory);
  }
}
