/*
 * Click handler for the draw menu's color button; it forwards the click to the menu's Listener as
 * onChangeColor through the overlay's package-private field.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.view.View;

final class DrawMenuChangeColorListener implements View.OnClickListener {

  private final DrawMenuOverlay overlay;

  private DrawMenuChangeColorListener(DrawMenuOverlay overlay) {
    this.overlay = overlay;
  }

  static View.OnClickListener create(DrawMenuOverlay overlay) {
    return new DrawMenuChangeColorListener(overlay);
  }

  @Override
  public final void onClick(View view) {
    overlay.listener.onChangeColor();
  }
}
