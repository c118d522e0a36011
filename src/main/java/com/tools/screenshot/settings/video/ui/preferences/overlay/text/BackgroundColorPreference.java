/*
 * A ListPreference for the colour behind the overlay text. Its stored values are colour strings,
 * and its labels come from R.array.background_colors at the same positions. It is its own change
 * listener, so the summary follows each pick. The static getColor turns the stored string into a
 * colour int, using the same default as the preference.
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
 * Colour behind the overlay text, stored as a #AARRGGBB string under KEY. Half-transparent black
 * by default, so white text stays readable on any screen.
 */
public class BackgroundColorPreference extends ListPreference implements Preference.OnPreferenceChangeListener {
  public static final String KEY = "pref_overlay_text_background_color";
  /**
   * Also the value shown and returned while nothing is stored, so the preference and getColor
   * agree.
   */
  private static final String defaultValue = "#80000000";
  /**
   * Positions match R.array.background_colors.
   */
  private static final String[] values = new String[] { "#00000000", "#80000000", "#FF000000", "#FFFFFFFF" };

  public BackgroundColorPreference(Context context) {
    super(context);
    initPreference();
  }

  public BackgroundColorPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setTitle(R.string.background_color);
    setEntries(R.array.background_colors);
    setEntryValues(values);
    setDefaultValue(defaultValue);
    // At construction the summary is the label of the stored colour, found by its position in
    // values.
    setSummary(getSummary(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY, defaultValue)));
    setOnPreferenceChangeListener(this);
  }

  public String getSummary(String value) {
    // Looks up the value's index in values and returns the label at that index. "#FF000000" is at
    // index 2, so it gets the third label.
    return getContext().getResources().getStringArray(R.array.background_colors)[Arrays.asList(values).indexOf(value)];
  }

  /**
   * As an ARGB colour int.
   */
  public static int getColor(@NonNull SharedPreferences sharedPreferences) {
    // Color.parseColor reads #AARRGGBB, so "#80000000" gives black with alpha 0x80.
    return Color.parseColor(sharedPreferences.getString(KEY, defaultValue));
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Runs before the value is saved, so the summary is built from newValue and not from the
    // stored value.
    preference.setSummary(getSummary(String.valueOf(newValue)));
    return true;
  }
}
