/*
 * A full-screen overlay, fixed in place, that hosts a CanvasView for drawing over the screen.
 * createView measures the real display and builds the canvas, and getWidth and getHeight hand that
 * size back to the base overlay manager. setupView then gives the canvas a transparent base, the
 * starting stroke color, a stroke width of 10f and a touch listener that feeds it touches. undo,
 * redo and setColor forward to the canvas, so they rely on createView having run first.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.android.graphics.CanvasView;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.widgets.AbstractOverlayManager;

public class CanvasOverlay extends AbstractOverlayManager {

  /**
   * Package-private so CanvasOverlayTouchListener can reach it; it stays null until createView
   * runs.
   */
  CanvasView canvasView;
  @ColorInt final private int color;
  private int width;
  private int height;

  public CanvasOverlay(Service service, @NonNull MiscNotificationFactory notificationFactory, @ColorInt int color) {
    super(service, notificationFactory);
    this.color = color;
    this.setMoveable(false);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  @NonNull
  @Override
  protected View createView(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    // getRealMetrics counts the system bar areas too, so on a 1080 by 1920 panel the overlay is
    // 1080 by 1920.
    windowManager.getDefaultDisplay().getRealMetrics(metrics);
    width = metrics.widthPixels;
    height = metrics.heightPixels;
    canvasView = new CanvasView(context);
    return canvasView;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @NonNull
  @Override
  protected String keyPosX() {
    return "";
  }

  @NonNull
  @Override
  protected String keyPosY() {
    return "";
  }

  public void redo() {
    canvasView.redo();
  }

  public void setColor(@ColorInt int color) {
    canvasView.setPaintStrokeColor(color);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  protected void setupView(View view) {
    super.setupView(view);
    canvasView.setBaseColor(Color.TRANSPARENT);
    canvasView.setPaintStrokeColor(color);
    canvasView.setPaintStrokeWidth(10f);
    // The canvas has to exist here, so setupView must follow createView.
    canvasView.setOnTouchListener(CanvasOverlayTouchListener.create(this));
  }

  public void undo() {
    canvasView.undo();
  }
}
