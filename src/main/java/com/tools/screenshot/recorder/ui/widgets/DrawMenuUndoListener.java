/*
 * Click handler for the draw menu's undo button; it calls onUndo on the overlay's Listener and
 * does not use the clicked view.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.view.View;

final class DrawMenuUndoListener implements View.OnClickListener {

  private final DrawMenuOverlay overlay;

  private DrawMenuUndoListener(DrawMenuOverlay overlay) {
    this.overlay = overlay;
  }

  static View.OnClickListener create(DrawMenuOverlay overlay) {
    return new DrawMenuUndoListener(overlay);
  }

  @Override
  public final void onClick(View view) {
    overlay.listener.onUndo();
  }
}
