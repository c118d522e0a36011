/*
 * A SwitchPreference that sets its icon, title, summary, key and default in code, so both
 * constructors yield the same row. The static showDuration gives recorder-side code the same value
 * through the shared key and default, without inflating the preference.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

/**
 * Whether the elapsed recording time floats on the screen while recording. Off by default, as
 * it is recorded too.
 */
public class ShowRecordingDurationPreference extends SwitchPreference {
  public static final String KEY = "pref_show_recording_duration";
  public static final boolean DEFAULT_VALUE = false;

  public ShowRecordingDurationPreference(Context context) {
    super(context);
    initPreference();
  }

  public ShowRecordingDurationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    // DrawableUtils.getIconDrawable resolves the icon against this preference's context.
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_time_primary_24dp));
    setTitle(R.string.show_recording_duration);
    setSummary(R.string.show_recording_duration_summary);
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
  }

  /**
   * Reads false until the switch is first turned on, matching the default the switch itself shows.
   */
  public static boolean showDuration(@NonNull SharedPreferences sharedPreferences) {
    return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
