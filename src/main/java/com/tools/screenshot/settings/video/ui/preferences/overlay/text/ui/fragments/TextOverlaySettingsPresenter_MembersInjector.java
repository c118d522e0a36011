/*
 * Fills the two injected fields of a TextOverlaySettingsPresenter. Its fragment builds the
 * presenter with new, so the presenter cannot get these through a constructor. The fragment asks
 * its component to inject the presenter in onCreate, before start is first called, and both fields
 * must be set by then.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import android.content.SharedPreferences;

import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shared preferences and analytics of a TextOverlaySettingsPresenter from their
 * providers.
 */
public final class TextOverlaySettingsPresenter_MembersInjector implements MembersInjector<TextOverlaySettingsPresenter> {
  /**
   * Queried on every injectMembers and injectSharedPreferences call.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public TextOverlaySettingsPresenter_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TextOverlaySettingsPresenter> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new TextOverlaySettingsPresenter_MembersInjector(sharedPreferencesProvider, analyticsProvider);
  }

  @Override public void injectMembers(TextOverlaySettingsPresenter instance) {
    // A null presenter is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing reads these fields until start, so the order of these two writes does not matter to
    // the presenter.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectSharedPreferences(TextOverlaySettingsPresenter instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Sets only this field; analytics keeps whatever it held before.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectAnalytics(TextOverlaySettingsPresenter instance,
      Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
