/*
 * Defines an on/off setting, stored as a boolean under KEY, that reports through stopOnScreenOff
 * whether turning the screen off should end a recording. Every constructor runs the same setup, so
 * the preference looks and persists the same whether it is built in code or inflated with
 * attributes.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class PowerOffPreference extends SwitchPreference {
  public static final boolean DEFAULT_VALUE = false;
  public static final String KEY = "stop_on_screen_off";

  public PowerOffPreference(Context context) {
    super(context);
    initPreference();
  }

  public PowerOffPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public PowerOffPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public PowerOffPreference(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  /**
   * Runs after super in every constructor. The key and default set here must match what
   * stopOnScreenOff reads, because that method uses KEY and DEFAULT_VALUE directly rather than a
   * preference instance.
   */
  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_power_primary_24dp));
    setTitle(R.string.power_off);
    setSummary(R.string.turn_screen_off_to_stop_rec);
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
  }

  /**
   * Returns false when nothing has been stored yet, which matches the switch's default.
   */
  public static boolean stopOnScreenOff(@NonNull SharedPreferences sharedPreferences) {
    return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
