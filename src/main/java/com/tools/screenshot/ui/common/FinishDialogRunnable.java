/*
 * When run, closes the activity that hosts the given dialog, so the dialog must still be attached
 * to an activity.
 */
package com.tools.screenshot.ui.common;

final class FinishDialogRunnable implements Runnable {

  private final SaveImageDialog dialog;

  private FinishDialogRunnable(SaveImageDialog dialog) {
    this.dialog = dialog;
  }

  static Runnable create(SaveImageDialog dialog) {
    return new FinishDialogRunnable(dialog);
  }

  @Override
  public final void run() {
    dialog.getActivity().finish();
  }
}
