/*
 * Starts a save on the view side: it shows progress in the presenter's current view, found through
 * the listener, and does nothing if no view is set.
 */
package com.tools.screenshot.ui.common;

import java.util.concurrent.Callable;

final class SaveStartedCallable implements Callable {

  private final SaveBitmapListener listener;

  private SaveStartedCallable(SaveBitmapListener listener) {
    this.listener = listener;
  }

  static Callable create(SaveBitmapListener listener) {
    return new SaveStartedCallable(listener);
  }

  @Override
  public final Object call() {
    SaveImageDialogPresenter presenter = listener.getPresenter();
    if (presenter.viewReference.get() != null) {
      presenter.viewReference.get().showHideProgress(true);
    }
    return null;
  }
}
