/*
 * A SwitchPreference that sets its title, summary, key and default in code, so both constructors
 * produce the same row. The static isEnabled reads the same key with the same default for code
 * that has no preference instance.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * Whether the floating magic button that stops the recording shows while recording. On by
 * default.
 */
public class MagicButtonPreference extends SwitchPreference {
  public static final String KEY = "pref_magic_button";
  public static final boolean DEFAULT_VALUE = true;

  public MagicButtonPreference(Context context) {
    super(context);
    initPreference();
  }

  public MagicButtonPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setTitle(R.string.magic_button);
    setSummary(R.string.magic_button_summary);
    setKey(KEY);
    // Applies only while the key has no stored value. isEnabled uses the same constant, so both
    // sides read true then.
    setDefaultValue(DEFAULT_VALUE);
  }

  public static boolean isEnabled(@NonNull SharedPreferences sharedPreferences) {
    return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
