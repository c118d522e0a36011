/*
 * A ListPreference that offers the countdown length and builds its own key, choices and labels in
 * code. Each label comes from getSummary applied to the stored value at the same position. The
 * static getCountdownSecs reads the same key and default, so callers that never inflate the
 * preference see the same number.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

/**
 * Seconds counted down before a recording starts, stored as a string under KEY. Whether the
 * countdown shows at all is the separate R.string.pref_enable_countdown switch.
 */
public class CountdownPreference extends ListPreference {
  public static final String KEY = "pref_countdown_secs";
  public static final int DEFAULT_VALUE_INTEGER = 3;
  private static final String defaultValue = String.valueOf(DEFAULT_VALUE_INTEGER);
  /**
   * The stored strings. They are the entry values, and each one is also formatted into its visible
   * label.
   */
  private static final String[] values = new String[] { "3", "5", "10" };

  public CountdownPreference(Context context) {
    super(context);
    initPreference();
  }

  public CountdownPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_timer_black_24dp));
    setTitle(R.string.countdown);
    setKey(KEY);
    setEntryValues(values);
    setDefaultValue(defaultValue);
    // Labels are built in the same order as values, so the label at position i always describes
    // values[i].
    final String[] entries = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      entries[i] = getSummary(values[i]);
    }
    setEntries(entries);
    // The summary is taken from the stored seconds when the preference is built, so a saved "10"
    // shows the "10" label at once.
    setSummary(getSummary(String.valueOf(
        getCountdownSecs(PreferenceManager.getDefaultSharedPreferences(getContext())))));
  }

  public String getSummary(String value) {
    return getContext().getString(R.string.countdown_secs, value);
  }

  /**
   * A key never written reads as "3", and ParseUtils.parseInt also gets 3 as its second argument,
   * so the result falls back to 3.
   */
  public static int getCountdownSecs(@NonNull SharedPreferences sharedPreferences) {
    return ParseUtils.parseInt(sharedPreferences.getString(KEY, defaultValue), DEFAULT_VALUE_INTEGER);
  }
}
