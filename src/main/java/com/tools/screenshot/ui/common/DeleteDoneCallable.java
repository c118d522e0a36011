/*
 * Ends a delete on the view side: through the listener it finds the presenter's current view and,
 * if one is set, hides progress and reports the outcome.
 */
package com.tools.screenshot.ui.common;

import java.util.concurrent.Callable;

final class DeleteDoneCallable implements Callable {

  private final DeleteImageListener listener;
  private final Boolean deleted;

  private DeleteDoneCallable(DeleteImageListener listener,
      Boolean deleted) {
    this.listener = listener;
    this.deleted = deleted;
  }

  static Callable create(DeleteImageListener listener, Boolean deleted) {
    return new DeleteDoneCallable(listener, deleted);
  }

  @Override
  public final Object call() {
    // When the reference yields null nothing happens; the callable always returns null.
    SaveImageView view = listener.getPresenter().viewReference.get();
    if (view != null) {
      view.showHideProgress(false);
      // a missing result counts as a failed deletion
      view.onImageDeletionDone(deleted != null && deleted.booleanValue());
    }
    return null;
  }
}
