/*
 * Sets BillingActivity's processor, analytics and product id from providers. injectMembers fills
 * all three in one call after a null check. The static inject methods each set one field from a
 * provider passed in.
 */
package com.tools.screenshot.ui.billing;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BillingActivity's processor, analytics and product id. The processor provider is
 * unscoped, so every injection binds a new processor.
 */
public final class BillingActivity_MembersInjector implements MembersInjector<BillingActivity> {
  private final Provider<BillingProcessor> billingProcessorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<String> skuProvider;

  public BillingActivity_MembersInjector(
      Provider<BillingProcessor> billingProcessorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<String> skuProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, inside injectMembers.
    assert billingProcessorProvider != null;
    this.billingProcessorProvider = billingProcessorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert skuProvider != null;
    this.skuProvider = skuProvider;
  }

  public static MembersInjector<BillingActivity> create(
      Provider<BillingProcessor> billingProcessorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<String> skuProvider) {
    return new BillingActivity_MembersInjector(billingProcessorProvider, analyticsProvider, skuProvider);
  }

  @Override
  public void injectMembers(BillingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected activity holds its own processor, and that activity's onDestroy releases it.
    instance.billingProcessor = billingProcessorProvider.get();
    instance.analytics = analyticsProvider.get();
    // The sku is computed at injection from the root and record status, so it stays fixed for the
    // activity's life.
    instance.sku = skuProvider.get();
  }

  /**
   * Takes a provider rather than a value and calls get itself, so each use binds yet another
   * processor.
   */
  public static void injectBillingProcessor(
      BillingActivity instance, Provider<BillingProcessor> billingProcessorProvider) {
    instance.billingProcessor = billingProcessorProvider.get();
  }

  public static void injectAnalytics(BillingActivity instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectSku(BillingActivity instance, Provider<String> skuProvider) {
    instance.sku = skuProvider.get();
  }
}
