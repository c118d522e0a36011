/*
 * Click handler for the draw menu's close button; it calls onClose on the overlay's Listener and
 * does not use the clicked view.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.view.View;

final class DrawMenuCloseListener implements View.OnClickListener {

  private final DrawMenuOverlay overlay;

  private DrawMenuCloseListener(DrawMenuOverlay overlay) {
    this.overlay = overlay;
  }

  static View.OnClickListener create(DrawMenuOverlay overlay) {
    return new DrawMenuCloseListener(overlay);
  }

  @Override
  public final void onClick(View view) {
    overlay.listener.onClose();
  }
}
