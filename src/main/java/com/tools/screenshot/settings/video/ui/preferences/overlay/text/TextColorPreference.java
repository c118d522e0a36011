/*
 * A ListPreference for the overlay text colour. Its stored values are colour strings, and its
 * labels come from R.array.text_colors by position. It listens to its own changes to keep the
 * summary on the chosen label. The static get parses the stored string into a colour int, with the
 * same default as the preference.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

import java.util.Arrays;

/**
 * Colour of the overlay text, stored as a #AARRGGBB string under KEY. White by default.
 */
public class TextColorPreference extends ListPreference implements Preference.OnPreferenceChangeListener {
  public static final String KEY = "pref_overlay_text_color";
  /**
   * Used both as the preference default and as the fallback in get, so both report white until a
   * colour is picked.
   */
  private static final String defaultValue = "#FFFFFFFF";
  /**
   * Positions match R.array.text_colors.
   */
  private static final String[] values = new String[] { "#FFFFFFFF", "#FF000000", "#FFF44336", "#FFFFEB3B", "#FF2196F3" };

  public TextColorPreference(Context context) {
    super(context);
    initPreference();
  }

  public TextColorPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setTitle(R.string.text_color);
    setEntries(R.array.text_colors);
    setEntryValues(values);
    setDefaultValue(defaultValue);
    // The summary starts as the label of the stored colour, looked up through getSummary.
    setSummary(getSummary(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY, defaultValue)));
    setOnPreferenceChangeListener(this);
  }

  public String getSummary(String value) {
    // Matches by position: "#FF2196F3" is at index 4, so it gets the fifth label in
    // R.array.text_colors.
    return getContext().getResources().getStringArray(R.array.text_colors)[Arrays.asList(values).indexOf(value)];
  }

  /**
   * As an ARGB colour int.
   */
  public static int get(@NonNull SharedPreferences sharedPreferences) {
    // Color.parseColor reads the #AARRGGBB string, so "#FFFFFFFF" gives opaque white.
    return Color.parseColor(sharedPreferences.getString(KEY, defaultValue));
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Called before the value is saved, so the label is computed from newValue. Returning true
    // lets the save go ahead.
    preference.setSummary(getSummary(String.valueOf(newValue)));
    return true;
  }
}
