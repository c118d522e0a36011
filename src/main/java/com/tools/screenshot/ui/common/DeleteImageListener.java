package com.tools.screenshot.ui.common;

import ab.commands.CommandListener;

import bolts.Task;

/**
 * Listener of the presenter's delete command. It shows the progress when the deletion starts and
 * tells the view whether the image was deleted when it ends, both on the main thread.
 */
final class DeleteImageListener extends CommandListener<Boolean> {

  private final SaveImageDialogPresenter presenter;

  DeleteImageListener(SaveImageDialogPresenter presenter) {
    this.presenter = presenter;
  }

  SaveImageDialogPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onStart(Object model) {
    Task.call(DeleteStartedCallable.create(this), Task.UI_THREAD_EXECUTOR);
  }

  @Override
  public void onEnd(Boolean deleted) {
    Task.call(DeleteDoneCallable.create(this, deleted), Task.UI_THREAD_EXECUTOR);
  }
}
