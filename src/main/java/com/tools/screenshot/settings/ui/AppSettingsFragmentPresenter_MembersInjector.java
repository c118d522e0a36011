/*
 * Implements Dagger's MembersInjector for the app tab presenter. create wraps the two providers,
 * and injectMembers checks the target and then assigns analytics and the root flag to its
 * package-private fields.
 */
package com.tools.screenshot.settings.ui;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the analytics and the ROOT_STATUS flag of an AppSettingsFragmentPresenter. The flag is read
 * from its provider on every injection, so it follows the stored root status.
 */
public final class AppSettingsFragmentPresenter_MembersInjector implements MembersInjector<AppSettingsFragmentPresenter> {
  private final Provider<Analytics> analyticsProvider;

  /**
   * Boxed provider: the primitive field unboxes it, so a null from get throws a
   * NullPointerException during injection.
   */
  private final Provider<Boolean> isRootedProvider;

  public AppSettingsFragmentPresenter_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isRootedProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
  }

  public static MembersInjector<AppSettingsFragmentPresenter> create(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isRootedProvider) {
    // Only forwards to the constructor.
    return new AppSettingsFragmentPresenter_MembersInjector(analyticsProvider, isRootedProvider);
  }

  @Override public void injectMembers(AppSettingsFragmentPresenter instance) {
    // Rejects a null target before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    instance.isRooted = isRootedProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectAnalytics(AppSettingsFragmentPresenter instance,
      Provider<Analytics> analyticsProvider) {
    // With a null instance, the provider's get still runs before the field write throws.
    instance.analytics = analyticsProvider.get();
  }

  public static void injectIsRooted(AppSettingsFragmentPresenter instance,
      Provider<Boolean> isRootedProvider) {
    instance.isRooted = isRootedProvider.get();
  }
}
