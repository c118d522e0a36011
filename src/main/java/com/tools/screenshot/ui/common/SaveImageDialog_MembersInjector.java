/*
 * Dagger members injector for the dialog: it holds providers for an IntentFactory, an
 * IntentProvider, a RateViewPresenter and Analytics, and writes one value from each into the
 * matching field of a SaveImageDialog. After rejecting a null target, injectMembers sets all four
 * fields in that order. Each static inject method sets just one field from a provider given by the
 * caller, so a dialog can be filled field by field.
 */
package com.tools.screenshot.ui.common;

import ab.dialogs.RateViewPresenter;
import ab.intents.IntentProvider;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.navigation.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveImageDialog_MembersInjector implements MembersInjector<SaveImageDialog> {
  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<RateViewPresenter> rateViewPresenterProvider;

  private final Provider<Analytics> analyticsProvider;

  public SaveImageDialog_MembersInjector(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<IntentProvider> intentProvider,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<Analytics> analyticsProvider) {
    // Asserts run only when assertions are enabled; without them a null provider is kept and shows
    // up as a NullPointerException at injection.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
    assert rateViewPresenterProvider != null;
    this.rateViewPresenterProvider = rateViewPresenterProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SaveImageDialog> create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<IntentProvider> intentProvider,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new SaveImageDialog_MembersInjector(
        intentFactoryProvider, intentProvider, rateViewPresenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SaveImageDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection asks each provider again, so whether two dialogs share an instance depends
    // on the providers.
    instance.intentFactory = intentFactoryProvider.get();
    instance.intentProvider = intentProvider.get();
    instance.rateViewPresenter = rateViewPresenterProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Unlike injectMembers, this and the other static setters do not check the instance for null.
   */
  public static void injectIntentFactory(
      SaveImageDialog instance, Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }

  public static void injectIntentProvider(
      SaveImageDialog instance, Provider<IntentProvider> intentProvider) {
    instance.intentProvider = intentProvider.get();
  }

  public static void injectRateViewPresenter(
      SaveImageDialog instance, Provider<RateViewPresenter> rateViewPresenterProvider) {
    instance.rateViewPresenter = rateViewPresenterProvider.get();
  }

  public static void injectAnalytics(SaveImageDialog instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
