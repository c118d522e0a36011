/*
 * Sets the textSettings field of TextOverlay from a Provider. It can do this through injectMembers
 * on an instance made by create, or through the static injectTextSettings. Each call takes a new
 * value from get().
 */
package com.tools.screenshot.recorder.ui.widgets;

import com.tools.screenshot.ui.settings.recorder.TextSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextOverlay_MembersInjector implements MembersInjector<TextOverlay> {
  private final Provider<TextSettings> textSettingsProvider;

  public TextOverlay_MembersInjector(Provider<TextSettings> textSettingsProvider) {  
    assert textSettingsProvider != null;
    this.textSettingsProvider = textSettingsProvider;
  }

  public static MembersInjector<TextOverlay> create(Provider<TextSettings> textSettingsProvider) {  
      return new TextOverlay_MembersInjector(textSettingsProvider);
  }

  public static void injectTextSettings(TextOverlay instance, Provider<TextSettings> textSettingsProvider) {
    instance.textSettings = textSettingsProvider.get();
  }

  @Override
  public final void injectMembers(TextOverlay instance) {
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.textSettings = textSettingsProvider.get();
  }
}
