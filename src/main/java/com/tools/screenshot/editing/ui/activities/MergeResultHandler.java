/*
 * Continuation run once the bitmaps have loaded. It reads the presenter's current view and adds
 * the bitmaps in the chosen orientation, but only when the task succeeded with a non-empty array
 * and a view exists. Every other case only logs. create is the only way to build one, and it fixes
 * the orientation at that point.
 */
package com.tools.screenshot.editing.ui.activities;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.utils.ArrayUtils;

import timber.log.Timber;

/**
 * Hands the loaded bitmaps to the preview on the main thread. A failed load, or one that gave no
 * bitmap, shows nothing; saving then reports the failure.
 */
final class MergeResultHandler implements Continuation<Bitmap[], Void> {

  private final MergedImagesPreviewActivityPresenter presenter;
  private final boolean horizontally;

  private MergeResultHandler(MergedImagesPreviewActivityPresenter presenter, boolean horizontally) {
    this.presenter = presenter;
    this.horizontally = horizontally;
  }

  static Continuation<Bitmap[], Void> create(MergedImagesPreviewActivityPresenter presenter,
      boolean horizontally) {
    return new MergeResultHandler(presenter, horizontally);
  }

  @Override public Void then(Task<Bitmap[]> task) {
    // The view is read when the task ends, not when the handler was made, so a view gone meanwhile
    // gives null and nothing is added.
    MergedImagesView view = presenter.view.get();
    // Checked first, as a faulted task has no result to add.
    if (task.isFaulted()) {
      Timber.e(task.getError(), "loading the images failed");
    } else if (view != null && !ArrayUtils.isEmpty(task.getResult())) {
      view.add(task.getResult(), horizontally);
    } else {
      Timber.e("no images loaded or no view=%s", view);
    }
    return null;
  }
}
