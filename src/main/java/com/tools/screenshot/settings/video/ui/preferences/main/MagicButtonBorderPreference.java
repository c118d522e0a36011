/*
 * A SwitchPreference that sets its title, summary, key and default in code, so the inflated and
 * code-built instances come out the same. The static showBorder reads the same key with the same
 * default.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * Whether the magic button is drawn with a border. On by default.
 */
public class MagicButtonBorderPreference extends SwitchPreference {
  public static final String KEY = "pref_magic_button_border";
  public static final boolean DEFAULT_VALUE = true;

  public MagicButtonBorderPreference(Context context) {
    super(context);
    initPreference();
  }

  public MagicButtonBorderPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setTitle(R.string.magic_button_border);
    setSummary(R.string.magic_button_border_summary);
    setKey(KEY);
    // The default is shown only while no value is stored. showBorder falls back to the same
    // constant, so the switch and its readers agree.
    setDefaultValue(DEFAULT_VALUE);
  }

  public static boolean showBorder(@NonNull SharedPreferences sharedPreferences) {
    return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
