/*
 * Implements Dagger's MembersInjector for this fragment. The framework creates the fragment
 * itself, so the fragment cannot receive its TextSettings through a constructor.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import com.tools.screenshot.ui.settings.recorder.TextSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TextOverlaySettingsFragment.textSettings from the provider on every injection.
 */
public final class TextOverlaySettingsFragment_MembersInjector implements MembersInjector<TextOverlaySettingsFragment> {
  /**
   * Asked once per injection. Whether it returns a shared or a new instance depends on how the
   * component binds TextSettings.
   */
  private final Provider<TextSettings> textSettingsProvider;

  public TextOverlaySettingsFragment_MembersInjector(
      Provider<TextSettings> textSettingsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert textSettingsProvider != null;
    this.textSettingsProvider = textSettingsProvider;
  }

  public static MembersInjector<TextOverlaySettingsFragment> create(
      Provider<TextSettings> textSettingsProvider) {
    return new TextOverlaySettingsFragment_MembersInjector(textSettingsProvider);
  }

  @Override public void injectMembers(TextOverlaySettingsFragment instance) {
    // A null fragment fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any value from an earlier injection of the same fragment.
    instance.textSettings = textSettingsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectTextSettings(TextOverlaySettingsFragment instance,
      Provider<TextSettings> textSettingsProvider) {
    instance.textSettings = textSettingsProvider.get();
  }
}
