/*
 * Shows the short "screenshot saved" toast, using the application context held by the given
 * SettingsApplier.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.ToastUtils;

final class SavedToastRunnable implements Runnable {

  private final SettingsApplier applier;

  private SavedToastRunnable(final SettingsApplier applier) {
    this.applier = applier;
  }

  static Runnable create(final SettingsApplier settingsApplier) {
    return new SavedToastRunnable(settingsApplier);
  }

  @Override
  public final void run() {
    // Reads appContext when run rather than when created. SettingsApplier posts this to its
    // main-looper handler, so the toast is made on the UI thread.
    ToastUtils.showShortToast(applier.appContext, R.string.screenshot_saved);
  }
}
