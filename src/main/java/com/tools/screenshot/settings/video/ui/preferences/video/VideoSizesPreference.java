/*
 * Offers the recording size as a list of percentages and turns the stored string into an int for
 * whoever reads the setting.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.preference.ListPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

/**
 * Size of the recorded video as a percentage of the screen size, stored as a string under the key
 * R.string.pref_video_size. Full size by default.
 */
public class VideoSizesPreference extends ListPreference {
  private static final String defaultValue = "100";
  /**
   * Entries are built from these one to one; for example "75" is shown as "75 %".
   */
  private static final String[] values = new String[] { "100", "75", "50", "25" };

  public VideoSizesPreference(Context context) {
    super(context);
    initPreference();
  }

  public VideoSizesPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_size_black_24dp));
    // Set after super(), so this key replaces any key given in the layout attributes.
    setKey(getContext().getString(R.string.pref_video_size));
    setTitle(R.string.size);
    setEntryValues(values);
    setDefaultValue(defaultValue);
    final String[] entries = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      entries[i] = getSummary(values[i]);
    }
    setEntries(entries);
    // ListPreference puts the chosen entry in place of %s.
    setSummary("%s");
  }

  /**
   * "50" reads "50 %".
   */
  public String getSummary(String value) {
    // %% is a literal percent sign, so "50" formats as the value, a space and %.
    return String.format(Locale.getDefault(), "%s %%", value);
  }

  public static int getVideoSizePercent(@NonNull Context context, @NonNull ISharedPreferences preferences) {
    // Read through ISharedPreferences rather than Android's SharedPreferences, using the same key
    // this row stores under.
    final String value = preferences.getString(context.getString(R.string.pref_video_size), defaultValue);
    // 100 is passed as the fallback and agrees with defaultValue; keep the two in step.
    return ParseUtils.parseInt(value, 100);
  }
}
