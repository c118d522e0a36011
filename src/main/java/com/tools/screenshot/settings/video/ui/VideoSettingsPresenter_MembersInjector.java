/*
 * Dagger members injector that fills the SharedPreferences and Analytics of a
 * VideoSettingsPresenter from two providers. create() and the constructor build the same injector.
 * injectMembers checks the instance for null and then sets both fields, while each static helper
 * sets one field with no check.
 */
package com.tools.screenshot.settings.video.ui;

import android.content.SharedPreferences;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shared preferences and analytics of a VideoSettingsPresenter from their providers.
 */
public final class VideoSettingsPresenter_MembersInjector implements MembersInjector<VideoSettingsPresenter> {
  /**
   * Read on every injection, never cached here.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public VideoSettingsPresenter_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert sharedPreferencesProvider != null;
    // The providers are stored, not called, so nothing is fetched until injection.
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<VideoSettingsPresenter> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new VideoSettingsPresenter_MembersInjector(sharedPreferencesProvider, analyticsProvider);
  }

  @Override public void injectMembers(VideoSettingsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, which needs it to be non-private and in the same package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    // Fields are set one after the other. If the first provider throws, the second field is left
    // unset.
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectSharedPreferences(VideoSettingsPresenter instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // With a null instance this throws NullPointerException on the field write, not with the
    // message used in injectMembers.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectAnalytics(VideoSettingsPresenter instance,
      Provider<Analytics> analyticsProvider) {
    // Behaves the same as the analytics line in injectMembers, without the null check.
    instance.analytics = analyticsProvider.get();
  }
}
