/*
 * Passes each touch on the overlay's view to its CanvasView and returns the canvas's result as
 * whether the event was consumed; the field is read at touch time.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.view.MotionEvent;
import android.view.View;

final class CanvasOverlayTouchListener implements View.OnTouchListener {

  private final CanvasOverlay overlay;

  private CanvasOverlayTouchListener(CanvasOverlay overlay) {
    this.overlay = overlay;
  }

  static View.OnTouchListener create(CanvasOverlay overlay) {
    return new CanvasOverlayTouchListener(overlay);
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return overlay.canvasView.onTouchEvent(event);
  }
}
