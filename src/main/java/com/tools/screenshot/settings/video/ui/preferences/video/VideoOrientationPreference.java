/*
 * A three-choice orientation setting stored as the string "0", "1" or "2" under KEY, shown as
 * auto, portrait and landscape by matching position in buildEntries. The summary is filled in from
 * the stored value when the preference is built. getSummary gives the label for a new value, and
 * getOrientation returns the stored choice to callers as an int.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoOrientationPreference extends ListPreference {
  public static final String KEY = "pref_video_orientation";
  /**
   * "0" is the first entry value, so the default shows as auto.
   */
  private static final String defaultValue = "0";
  private static final String[] values = new String[] { "0", "1", "2" };

  public VideoOrientationPreference(Context context) {
    super(context);
    initPreference();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  /**
   * Returns -1 when value is not in values. Callers index entries with the result, so they must
   * pass one of the three strings.
   */
  private static int indexOfValue(String value) {
    return Arrays.asList(values).indexOf(value);
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_screen_rotation_primary_24dp));
    setKey(KEY);
    setEntryValues(values);
    setDefaultValue(defaultValue);
    String[] entries = buildEntries();
    setEntries(entries);
    // Read from the default shared preferences during construction so the summary matches a saved
    // choice; for example, "2" selects the landscape label.
    String valueString =
        PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY, defaultValue);
    setSummary(entries[indexOfValue(valueString)]);
  }

  private String[] buildEntries() {
    return new String[] {
        getContext().getString(R.string.auto), getContext().getString(R.string.portrait),
        getContext().getString(R.string.landscape)
    };
  }

  public static int getOrientation(SharedPreferences sharedPreferences) {
    // Parses with 0 as the fallback, which is the same choice as defaultValue.
    return ParseUtils.parseInt(sharedPreferences.getString(KEY, defaultValue), 0);
  }

  public String getSummary(String value) {
    return buildEntries()[indexOfValue(value)];
  }
}
