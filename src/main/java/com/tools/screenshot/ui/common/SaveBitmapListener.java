package com.tools.screenshot.ui.common;

import ab.commands.CommandListener;

import com.tools.screenshot.domainmodel.Image;

import bolts.Task;

/**
 * Listener of the presenter's save command. It shows the progress when the save starts and hands
 * the saved image (null when saving failed) to the view when it ends, both on the main thread.
 */
final class SaveBitmapListener extends CommandListener<Image> {

  private final SaveImageDialogPresenter presenter;

  SaveBitmapListener(SaveImageDialogPresenter presenter) {
    this.presenter = presenter;
  }

  SaveImageDialogPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onStart(Object model) {
    Task.call(SaveStartedCallable.create(this), Task.UI_THREAD_EXECUTOR);
  }

  @Override
  public void onEnd(Image image) {
    Task.call(SaveDoneCallable.create(this, image), Task.UI_THREAD_EXECUTOR);
  }
}
