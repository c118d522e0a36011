/*
 * Click handler for the draw menu's redo button; it calls onRedo on the overlay's Listener and
 * does not use the clicked view.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.view.View;

final class DrawMenuRedoListener implements View.OnClickListener {

  private final DrawMenuOverlay overlay;

  private DrawMenuRedoListener(DrawMenuOverlay overlay) {
    this.overlay = overlay;
  }

  static View.OnClickListener create(DrawMenuOverlay overlay) {
    return new DrawMenuRedoListener(overlay);
  }

  @Override
  public final void onClick(View view) {
    overlay.listener.onRedo();
  }
}
