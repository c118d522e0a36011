/*
 * A CheckBoxPreference that sets its key, title and default in code, so both constructors yield
 * the same row. The static get reads that key with the same false default.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * Whether the overlay text is italic. Off by default.
 */
public class ItalicTextPreference extends CheckBoxPreference {
  public static final String KEY = "pref_overlay_text_italic";
  public static final boolean DEFAULT_VALUE = false;

  public ItalicTextPreference(Context context) {
    super(context);
    initPreference();
  }

  public ItalicTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setTitle(R.string.italic);
    // Takes effect only while the key is unset. get uses the same constant, so both read false.
    setDefaultValue(DEFAULT_VALUE);
  }

  public static boolean get(@NonNull SharedPreferences sharedPreferences) {
    return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
