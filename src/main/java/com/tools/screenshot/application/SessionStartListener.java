/*
 * Forwards Flurry's session-start callback to ScreenshotCaptureApplication.onFlurrySessionStarted
 * through one shared listener; the private constructor leaves the static field as the only
 * instance.
 */
package com.tools.screenshot.application;

import com.flurry.android.FlurryAgentListener;

final class SessionStartListener implements FlurryAgentListener {

  static final FlurryAgentListener listener = new SessionStartListener();

  private SessionStartListener() {
  }

  @Override
  public final void onSessionStarted() {
    ScreenshotCaptureApplication.onFlurrySessionStarted();
  }

}
