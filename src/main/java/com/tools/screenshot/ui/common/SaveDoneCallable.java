/*
 * Ends a save on the view side: through the listener it finds the presenter's current view and, if
 * one is set, hides progress and hands it the saved Image.
 */
package com.tools.screenshot.ui.common;

import com.tools.screenshot.domainmodel.Image;

import java.util.concurrent.Callable;

final class SaveDoneCallable implements Callable {

  private final SaveBitmapListener listener;

  private final Image image;

  private SaveDoneCallable(SaveBitmapListener listener, Image image) {
    this.listener = listener;
    this.image = image;
  }

  static Callable create(SaveBitmapListener listener, Image image) {
    return new SaveDoneCallable(listener, image);
  }

  @Override
  public final Object call() {
    SaveImageView view = listener.getPresenter().viewReference.get();
    if (view != null) {
      view.showHideProgress(false);
      // The image is passed on unchecked; the view's callback accepts null.
      view.onImageSaved(image);
    }
    return null;
  }
}
