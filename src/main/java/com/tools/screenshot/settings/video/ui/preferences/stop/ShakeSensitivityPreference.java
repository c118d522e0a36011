/*
 * A three-choice list setting for shake sensitivity, stored as a string under KEY and read back as
 * an int through get. The fixed values array and the labels from buildEntries pair up by position,
 * so "11", "13" and "15" show as light, medium and hard. The summary is set once from the stored
 * value when the preference is built. getSummary lets a caller relabel the row when the value
 * changes.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;

public class ShakeSensitivityPreference extends ListPreference {
  public static final String KEY = "shake_sensitivity";
  /**
   * Also used as the parse fallback in get and as the source of defaultValue, so it must stay one
   * of the strings in values.
   */
  public static final int DEFAULT_VALUE_INTEGER = 11;
  private static final String defaultValue = String.valueOf(DEFAULT_VALUE_INTEGER);
  private static final String[] values = new String[] { "11", "13", "15" };

  public ShakeSensitivityPreference(Context context) {
    super(context);
    initPreference();
  }

  public ShakeSensitivityPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ShakeSensitivityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ShakeSensitivityPreference(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  /**
   * Gives the position of value in values, or -1 when it is not one of them. Callers use the
   * result to index the entries array.
   */
  private static int indexOfValue(String value) {
    return Arrays.asList(values).indexOf(value);
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_weight_black_24dp));
    setTitle(R.string.shake_sensitivity);
    setKey(KEY);
    setEntryValues(values);
    setDefaultValue(defaultValue);
    String[] entries = buildEntries();
    setEntries(entries);
    // Reads the default shared preferences directly because the summary is needed during
    // construction. For example, a stored "13" gives index 1 and the medium label.
    String valueString = PreferenceManager.getDefaultSharedPreferences(getContext())
        .getString(KEY, defaultValue);
    setSummary(entries[indexOfValue(valueString)]);
  }

  private String[] buildEntries() {
    return new String[] {
        getContext().getString(R.string.light), getContext().getString(R.string.medium),
        getContext().getString(R.string.hard)
    };
  }

  /**
   * Parses the stored string, so "15" gives 15, with DEFAULT_VALUE_INTEGER passed as the fallback.
   */
  public static int get(@NonNull SharedPreferences sharedPreferences) {
    String value = sharedPreferences.getString(KEY, defaultValue);
    return ParseUtils.parseInt(value, DEFAULT_VALUE_INTEGER);
  }

  /**
   * Expects newValue to be one of the strings in values, such as a value that is about to be
   * saved.
   */
  public String getSummary(String newValue) {
    return buildEntries()[indexOfValue(newValue)];
  }
}
