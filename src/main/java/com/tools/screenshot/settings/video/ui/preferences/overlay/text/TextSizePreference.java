/*
 * Offers the overlay text size as a list of sp values and keeps the row's summary in step with the
 * stored choice. Each constructor runs initPreference, which fixes the key, builds the shown
 * entries from the stored strings through getSummary, and labels the row from the value read by
 * get. The static get is how other code reads the size as a number. onPreferenceChange only
 * relabels the row and lets every choice be stored.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

/**
 * Size of the overlay text in scaled pixels, stored as a string under KEY. 20 sp by default.
 */
public class TextSizePreference extends ListPreference implements Preference.OnPreferenceChangeListener {
  public static final String KEY = "pref_overlay_text_size";
  public static final int DEFAULT_VALUE_INTEGER = 20;
  private static final String defaultValue = String.valueOf(DEFAULT_VALUE_INTEGER);
  /**
   * Stored entry values; the shown entries are built from these one to one, so an index in one
   * array matches the other.
   */
  private static final String[] values = new String[] { "12", "16", "20", "24", "32", "48" };

  public TextSizePreference(Context context) {
    super(context);
    initPreference();
  }

  public TextSizePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    // Set after super(), so this key replaces any key given in the layout attributes.
    setKey(KEY);
    setTitle(R.string.size);
    setEntryValues(values);
    setDefaultValue(defaultValue);
    final String[] entries = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      // For example "12" becomes the entry "12 sp".
      entries[i] = getSummary(values[i]);
    }
    setEntries(entries);
    // Reads the stored string as an int through get and formats it back. A stored "24" shows "24
    // sp"; with nothing stored, get reads defaultValue and the row shows "20 sp".
    setSummary(getSummary(String.valueOf(get(PreferenceManager.getDefaultSharedPreferences(getContext())))));
    // A Preference holds one change listener, so a listener set on this row later would replace
    // this one and stop the summary updates.
    setOnPreferenceChangeListener(this);
  }

  /**
   * "20" reads "20 sp".
   */
  public String getSummary(String value) {
    return String.format(Locale.getDefault(), "%s sp", value);
  }

  public static int get(@NonNull SharedPreferences sharedPreferences) {
    // Values are strings because ListPreference stores the entry value string.
    // DEFAULT_VALUE_INTEGER is the fallback argument to ParseUtils.parseInt.
    return ParseUtils.parseInt(sharedPreferences.getString(KEY, defaultValue), DEFAULT_VALUE_INTEGER);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    preference.setSummary(getSummary(String.valueOf(newValue)));
    // True lets the new value be stored; the summary is set before that happens.
    return true;
  }
}
