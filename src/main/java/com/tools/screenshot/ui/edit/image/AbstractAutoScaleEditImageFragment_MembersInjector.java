/*
 * Fills the analytics and preferences fields of an AbstractAutoScaleEditImageFragment, or of any
 * subclass, from two providers. injectMembers() sets both fields at once, while the static inject
 * methods set one field each for callers that already hold a provider. Every call asks the
 * provider again, so fragments share a value only if the binding behind it is scoped.
 */
package com.tools.screenshot.ui.edit.image;

import ab.preferences.ISharedPreferences;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractAutoScaleEditImageFragment_MembersInjector
    implements MembersInjector<AbstractAutoScaleEditImageFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public AbstractAutoScaleEditImageFragment_MembersInjector(
      Provider<Analytics> analyticsProvider, Provider<ISharedPreferences> preferencesProvider) {
    // Checked only when assertions are enabled; a null provider otherwise surfaces at the first
    // injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AbstractAutoScaleEditImageFragment> create(
      Provider<Analytics> analyticsProvider, Provider<ISharedPreferences> preferencesProvider) {
    return new AbstractAutoScaleEditImageFragment_MembersInjector(analyticsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AbstractAutoScaleEditImageFragment instance) {
    // Rejects a null fragment with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Neither static method checks for null: a null instance throws a plain NullPointerException on
   * the field write.
   */
  public static void injectAnalytics(
      AbstractAutoScaleEditImageFragment instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectPreferences(
      AbstractAutoScaleEditImageFragment instance, Provider<ISharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
