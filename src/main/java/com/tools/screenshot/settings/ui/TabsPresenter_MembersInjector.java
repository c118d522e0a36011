/*
 * Dagger members injector that fills the Analytics and the RECORD_STATUS boolean of a
 * TabsPresenter from two providers. create() and the constructor build the same injector.
 * injectMembers sets both fields after a null check, and each static helper sets a single field.
 */
package com.tools.screenshot.settings.ui;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the analytics and the RECORD_STATUS flag of a TabsPresenter, taking a fresh get() from each
 * provider on every injection.
 */
public final class TabsPresenter_MembersInjector implements MembersInjector<TabsPresenter> {
  /**
   * Read on every injection, never cached here.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Boolean> canRecordProvider;

  public TabsPresenter_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> canRecordProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert canRecordProvider != null;
    this.canRecordProvider = canRecordProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<TabsPresenter> create(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> canRecordProvider) {
    return new TabsPresenter_MembersInjector(analyticsProvider, canRecordProvider);
  }

  @Override public void injectMembers(TabsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, which needs it to be non-private and in the same package.
    instance.analytics = analyticsProvider.get();
    // The provider's Boolean is unboxed on assignment, so a provider that returns null throws
    // NullPointerException here.
    instance.canRecord = canRecordProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectAnalytics(TabsPresenter instance,
      Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectCanRecord(TabsPresenter instance,
      Provider<Boolean> canRecordProvider) {
    // Unboxes in the same way, so a null from the provider throws here as well.
    instance.canRecord = canRecordProvider.get();
  }
}
