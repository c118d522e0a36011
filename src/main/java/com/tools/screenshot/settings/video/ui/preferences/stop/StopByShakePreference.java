/*
 * A switch that lets the user stop a recording by shaking the device. Each constructor applies the
 * same icon, title, summary and off default. Unlike PowerOffPreference, its own setup sets no key,
 * so where its state is stored depends on the key it is given when created.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class StopByShakePreference extends SwitchPreference {

  public StopByShakePreference(Context context) {
    super(context);
    initPreference();
  }

  public StopByShakePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public StopByShakePreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public StopByShakePreference(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_shake_primary_24dp));
    setTitle(R.string.shake);
    setSummary(R.string.shake_device_to_stop);
    // Starts off, so the switch stays unchecked until the user turns it on.
    setDefaultValue(false);
  }
}
