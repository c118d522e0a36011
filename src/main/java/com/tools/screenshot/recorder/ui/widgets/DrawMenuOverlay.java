/*
 * A small fixed toolbar overlay for drawing mode, anchored at the top-left corner of the screen.
 * createView sizes it to half the real display width and 24 dp high, then inflates the menu
 * layout. It attaches one small listener class per button, and each one calls back into Listener
 * as onClose, onUndo, onRedo or onChangeColor. The current color shows as the color button's
 * background, and setColor updates both the field and that background once createView has run.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.widgets.AbstractOverlayManager;

public class DrawMenuOverlay extends AbstractOverlayManager {

  /**
   * Package-private so the button listener classes in this package can call it.
   */
  final Listener listener;
  @ColorInt private int color;
  private View colorButton;
  private int width;
  private int height;

  public DrawMenuOverlay(Service service, @NonNull MiscNotificationFactory notificationFactory, @ColorInt int color, @NonNull Listener listener) {
    super(service, notificationFactory);
    this.color = color;
    this.listener = listener;
    this.setMoveable(false);
  }

  @NonNull
  @Override
  protected WindowManager.LayoutParams createParams() {
    // The size comes from getWidth and getHeight, which return 0 until createView has run. The
    // flags keep the menu from taking focus and let touches outside it go to the windows below.
    final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        getWidth(),
        getHeight(),
        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
        PixelFormat.TRANSLUCENT);
    // Position is always at 0, 0
    params.gravity = Gravity.TOP | Gravity.START;
    return params;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  @NonNull
  @Override
  protected View createView(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getRealMetrics(metrics);
    // For example, a display 1080 pixels wide gives a menu 540 pixels wide.
    width = metrics.widthPixels/2;
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getRealMetrics(metrics);
    // Converts 24 dp to pixels and truncates the result; at density 3.0 that is 72 pixels, and at
    // 1.5 it is 36.
    height = (int) (24f * metrics.density);
    @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.view_overlay_menu_draw , null);
    view.findViewById(R.id.close).setOnClickListener(DrawMenuCloseListener.create(this));
    view.findViewById(R.id.undo).setOnClickListener(DrawMenuUndoListener.create(this));
    view.findViewById(R.id.redo).setOnClickListener(DrawMenuRedoListener.create(this));
    colorButton = view.findViewById(R.id.change_color);
    colorButton.setBackgroundColor(color);
    view.findViewById(R.id.change_color).setOnClickListener(DrawMenuChangeColorListener.create(this));
    return view;
  }

  @Override
  protected int getHeight() {
    return height;
  }

  @Override
  protected int getWidth() {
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

  public void setColor(@ColorInt int color) {
    this.color = color;
    colorButton.setBackgroundColor(this.color);
  }

  public interface Listener {
    void onRedo();
    void onUndo();
    void onClose();
    void onChangeColor();
  }
}
