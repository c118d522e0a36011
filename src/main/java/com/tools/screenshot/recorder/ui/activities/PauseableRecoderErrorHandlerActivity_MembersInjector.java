/*
 * Fills the videoSettings field of the error handler activity from a Provider. It can do this
 * through an instance made by create and then injectMembers, or through the static
 * injectVideoSettings. Each call takes a fresh value from get(), so whether activities share one
 * settings object depends on the provider.
 */
package com.tools.screenshot.recorder.ui.activities;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PauseableRecoderErrorHandlerActivity_MembersInjector implements MembersInjector<PauseableRecoderErrorHandlerActivity> {
  private final Provider<VideoSettings> videoSettingsProvider;

  public PauseableRecoderErrorHandlerActivity_MembersInjector(Provider<VideoSettings> videoSettingsProvider) {  
    assert videoSettingsProvider != null;
    this.videoSettingsProvider = videoSettingsProvider;
  }

  public static MembersInjector<PauseableRecoderErrorHandlerActivity> create(Provider<VideoSettings> videoSettingsProvider) {  
      return new PauseableRecoderErrorHandlerActivity_MembersInjector(videoSettingsProvider);
  }

  public static void injectVideoSettings(PauseableRecoderErrorHandlerActivity instance, Provider<VideoSettings> videoSettingsProvider) {
    instance.videoSettings = videoSettingsProvider.get();
  }

  @Override
  public final void injectMembers(PauseableRecoderErrorHandlerActivity instance) {
    // A null target fails at once with a NullPointerException, before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoSettings = videoSettingsProvider.get();
  }
}
