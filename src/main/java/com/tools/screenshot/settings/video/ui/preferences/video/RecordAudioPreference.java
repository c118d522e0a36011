/*
 * A switch for recording audio along with the video, stored as a boolean under KEY with an off
 * default. Its static recordAudio check combines the stored choice with the runtime microphone
 * permission, so callers get a single answer on whether audio should be captured.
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

import permissions.dispatcher.PermissionUtils;

public class RecordAudioPreference extends SwitchPreference {
  public static final String KEY = "record_audio";
  public static final boolean DEFAULT_VALUE = false;

  public RecordAudioPreference(Context context) {
    super(context);
    initPreference();
  }

  public RecordAudioPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public RecordAudioPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public RecordAudioPreference(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_mic_primary_24dp));
    setTitle(R.string.record_audio);
    setKey(KEY);
    // Off by default, so audio is used only once the user turns it on.
    setDefaultValue(DEFAULT_VALUE);
  }

  /**
   * The permission is checked first. Without RECORD_AUDIO the result is false even if the switch
   * is on, and the stored value is not read at all.
   */
  public static boolean recordAudio(Context context, SharedPreferences sharedPreferences) {
    return PermissionUtils.hasSelfPermissions(context,
        android.Manifest.permission.RECORD_AUDIO) && sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
  }
}
