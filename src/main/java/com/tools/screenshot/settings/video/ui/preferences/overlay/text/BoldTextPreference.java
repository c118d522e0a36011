/*
 * A CheckBoxPreference that sets its key, title and default in code, so both constructors produce
 * the same row. The static get reads the same key and default for overlay code that has no
 * preference instance.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * Whether the overlay text is bold. Off by default.
 */
public class BoldTextPreference extends CheckBoxPreference {
  public static final String KEY = "pref_overlay_text_bold";
  public static final boolean DEFAULT_VALUE = false;

  public BoldTextPreference(Context context) {
    super(context);
    initPreference();
  }

  public BoldTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setTitle(R.string.bold);
    // Shown only while nothing is stored. get falls back to the same constant.
    setDefaultValue(DEFAULT_VALUE);
  }

  public static boolean get(@NonNull SharedPreferences sharedPreferences) {
    return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
