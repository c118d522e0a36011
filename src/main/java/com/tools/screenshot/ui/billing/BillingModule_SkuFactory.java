package com.tools.screenshot.ui.billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the product id offered on this device, from the root and record status.
 */
public final class BillingModule_SkuFactory implements Factory<String> {
  private final BillingModule module;

  private final Provider<Boolean> isRootedProvider;

  private final Provider<Boolean> canRecordProvider;

  public BillingModule_SkuFactory(
      BillingModule module, Provider<Boolean> isRootedProvider, Provider<Boolean> canRecordProvider) {
    assert module != null;
    this.module = module;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert canRecordProvider != null;
    this.canRecordProvider = canRecordProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        BillingModule.sku(isRootedProvider.get(), canRecordProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      BillingModule module, Provider<Boolean> isRootedProvider, Provider<Boolean> canRecordProvider) {
    return new BillingModule_SkuFactory(module, isRootedProvider, canRecordProvider);
  }

  /** Proxies {@link BillingModule#sku(boolean, boolean)}. */
  public static String proxySku(BillingModule instance, boolean isRooted, boolean canRecord) {
    return BillingModule.sku(isRooted, canRecord);
  }
}
