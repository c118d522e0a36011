/*
 * A switch, stored as a boolean under KEY, for whether recordings may be paused. canPause is the
 * static reader other code can call without a preference instance. The whole class is marked for
 * Lollipop, and its setup gives it an icon, a key and a default of true, but no title.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PauseRecordingPreference extends SwitchPreference {
  public static final String KEY = "pause_recording";
  public static final boolean DEFAULT_VALUE = true;

  public PauseRecordingPreference(Context context) {
    super(context);
    initPreference();
  }

  public PauseRecordingPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public PauseRecordingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public PauseRecordingPreference(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_pause_white_24dp));
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
  }

  /**
   * Returns true when nothing is stored, the same as the switch's default.
   */
  public static boolean canPause(SharedPreferences sharedPreferences) {
    return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
