/*
 * A full-screen, fixed overlay for choosing an RGB color with three seek bars and a preview
 * swatch. The constructor splits the starting color into red, green and blue. createView inflates
 * the layout, paints the preview, wires each bar to this listener and sets each bar to the
 * matching channel. Dragging a bar changes one channel and repaints the preview. The select button
 * reports the combined color through onColorSelected, and the cancel button calls onCancelled.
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
import android.widget.SeekBar;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.widgets.AbstractOverlayManager;

public class ColorPickerOverlay extends AbstractOverlayManager implements SeekBar.OnSeekBarChangeListener {

  private final Listener listener;
  private int width;
  private int height;
  private View colorPreview;
  /**
   * Channel values kept in step with the seek bars; the starting color's alpha is dropped, and
   * Color.rgb always gives an opaque color.
   */
  private int red;
  private int green;
  private int blue;

  public ColorPickerOverlay(Service service, @NonNull MiscNotificationFactory notificationFactory, @ColorInt int color, @NonNull Listener listener) {
    super(service, notificationFactory);
    red = Color.red(color);
    green = Color.green(color);
    blue = Color.blue(color);
    this.listener = listener;
    this.setMoveable(false);
  }

  /**
   * Needs colorPreview, so it is only valid after createView has inflated the layout.
   */
  private void updatePreview() {
    colorPreview.setBackgroundColor(Color.rgb(red, green, blue));
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  @NonNull
  @Override
  protected View createView(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getRealMetrics(metrics);
    width = metrics.widthPixels;
    height = metrics.heightPixels;
    @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.view_overlay_color_picker , null);
    colorPreview = view.findViewById(R.id.color);
    updatePreview();
    SeekBar seekBar = (SeekBar) view.findViewById(R.id.sb_red);
    // The listener is attached before setProgress, but onProgressChanged ignores changes that do
    // not come from the user, so setting the starting position leaves the channels as they are.
    seekBar.setOnSeekBarChangeListener(this);
    seekBar.setProgress(red);
    seekBar = (SeekBar) view.findViewById(R.id.sb_green);
    seekBar.setOnSeekBarChangeListener(this);
    seekBar.setProgress(green);
    seekBar = (SeekBar) view.findViewById(R.id.sb_blue);
    seekBar.setOnSeekBarChangeListener(this);
    seekBar.setProgress(blue);
    view.findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        // Reads the channels at click time, so the latest drag positions are what the listener
        // receives.
        listener.onColorSelected(Color.rgb(red, green, blue));
      }
    });
    view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        listener.onCancelled();
      }
    });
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

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user drags change a channel. For example, moving the red bar to 200 while green is 10
    // and blue is 0 previews Color.rgb(200, 10, 0).
    if (fromUser) {
      switch (seekBar.getId()) {
        case R.id.sb_red: {
          red = progress;
        } break;
        case R.id.sb_blue: {
          blue = progress;
        } break;
        case R.id.sb_green: {
          green = progress;
        } break;
      }
      updatePreview();
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    // NoOp
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    // NoOp
  }

  public interface Listener {
    void onColorSelected(@ColorInt int color);
    void onCancelled();
  }
}
