/*
 * Sets DrawerPresenter's premium and showExtras flags from two Boolean providers. injectMembers
 * fills both in one call after a null check. The static injectPremium and injectShowExtras each
 * set one flag from a provider passed in, with no injector instance needed.
 */
package com.tools.screenshot.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two drawer flags of a DrawerPresenter: premium from the billing module, showExtras
 * from the record status. Both providers are unscoped, so each injection asks again.
 */
public final class DrawerPresenter_MembersInjector implements MembersInjector<DrawerPresenter> {
  private final Provider<Boolean> isPremiumUserProvider;

  private final Provider<Boolean> canRecordProvider;

  public DrawerPresenter_MembersInjector(
      Provider<Boolean> isPremiumUserProvider, Provider<Boolean> canRecordProvider) {
    // Both providers are Provider<Boolean>, so only their argument order keeps premium and
    // showExtras apart.
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert canRecordProvider != null;
    this.canRecordProvider = canRecordProvider;
  }

  public static MembersInjector<DrawerPresenter> create(
      Provider<Boolean> isPremiumUserProvider, Provider<Boolean> canRecordProvider) {
    return new DrawerPresenter_MembersInjector(isPremiumUserProvider, canRecordProvider);
  }

  @Override
  public void injectMembers(DrawerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both flags are primitive booleans, so a provider that returns null throws here when the
    // value is unboxed.
    instance.premium = isPremiumUserProvider.get();
    instance.showExtras = canRecordProvider.get();
  }

  public static void injectPremium(DrawerPresenter instance, Provider<Boolean> isPremiumUserProvider) {
    instance.premium = isPremiumUserProvider.get();
  }

  public static void injectShowExtras(DrawerPresenter instance, Provider<Boolean> canRecordProvider) {
    instance.showExtras = canRecordProvider.get();
  }
}
