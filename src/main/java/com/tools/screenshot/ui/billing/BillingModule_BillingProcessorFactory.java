package com.tools.screenshot.ui.billing;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the billing processor. Unscoped, so each get() binds a new processor.
 */
public final class BillingModule_BillingProcessorFactory implements Factory<BillingProcessor> {
  private final BillingModule module;

  private final Provider<Context> contextProvider;

  public BillingModule_BillingProcessorFactory(BillingModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingProcessor get() {
    return Preconditions.checkNotNull(
        BillingModule.billingProcessor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingProcessor> create(BillingModule module, Provider<Context> contextProvider) {
    return new BillingModule_BillingProcessorFactory(module, contextProvider);
  }

  /** Proxies {@link BillingModule#billingProcessor(Context)}. */
  public static BillingProcessor proxyBillingProcessor(BillingModule instance, Context context) {
    return BillingModule.billingProcessor(context);
  }
}
