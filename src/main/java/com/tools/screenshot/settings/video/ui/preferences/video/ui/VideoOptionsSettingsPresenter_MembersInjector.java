/*
 * Fills the two injected fields of a VideoOptionsSettingsPresenter. Its fragment creates the
 * presenter with new, so it cannot be given them through a constructor. The fragment has it
 * injected in onCreate, right before init and before start first reads sharedPreferences.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.content.SharedPreferences;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the analytics and shared preferences of a VideoOptionsSettingsPresenter from their
 * providers.
 */
public final class VideoOptionsSettingsPresenter_MembersInjector implements MembersInjector<VideoOptionsSettingsPresenter> {
  /**
   * Queried each time analytics is injected, whether through injectMembers or injectAnalytics.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VideoOptionsSettingsPresenter_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<VideoOptionsSettingsPresenter> create(
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VideoOptionsSettingsPresenter_MembersInjector(analyticsProvider, sharedPreferencesProvider);
  }

  @Override public void injectMembers(VideoOptionsSettingsPresenter instance) {
    // A null presenter is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    // Both fields must be set before start, which registers with sharedPreferences. They must also
    // be set before any change reaches the listener methods, which use analytics.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectAnalytics(VideoOptionsSettingsPresenter instance,
      Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectSharedPreferences(VideoOptionsSettingsPresenter instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Sets only this field; analytics keeps whatever it held before.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
