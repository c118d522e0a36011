/*
 * Starts a delete on the view side by showing the progress indicator of the presenter's current
 * view, reached through the listener.
 */
package com.tools.screenshot.ui.common;

import java.util.concurrent.Callable;

final class DeleteStartedCallable implements Callable {

  private final DeleteImageListener listener;

  private DeleteStartedCallable(DeleteImageListener listener) {
    this.listener = listener;
  }

  static Callable create(DeleteImageListener listener) {
    return new DeleteStartedCallable(listener);
  }

  @Override
  public final Object call() {
    SaveImageDialogPresenter presenter = listener.getPresenter();
    // With no current view the call does nothing and returns null.
    if (presenter.viewReference.get() != null) {
      presenter.viewReference.get().showHideProgress(true);
    }
    return null;
  }
}
