/*
 * An EditTextPreference for the overlay text. It is its own change listener, so the summary always
 * shows the current text. The static get returns the stored text, or the app name when none is
 * saved. The preference default and the reader default both come from R.string.app_name, so they
 * always match.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

/**
 * The text of the text overlay, stored under KEY. Until one is typed it is the app's name.
 */
public class OverlayTextPreference extends EditTextPreference implements Preference.OnPreferenceChangeListener {
  public static final String KEY = "pref_overlay_text";

  public OverlayTextPreference(Context context) {
    super(context);
    initPreference();
  }

  public OverlayTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_message_black_24dp));
    setKey(KEY);
    setTitle(R.string.text);
    // The same resource get falls back to, so the box and its readers show the same text before
    // anything is typed.
    setDefaultValue(getContext().getString(R.string.app_name));
    // The summary starts as the stored text, and is the app name when the key is unset.
    setSummary(get(getContext(), PreferenceManager.getDefaultSharedPreferences(getContext())));
    setOnPreferenceChangeListener(this);
  }

  public static String get(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
    return sharedPreferences.getString(KEY, context.getString(R.string.app_name));
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Runs before the new text is saved, so the summary takes newValue directly.
    preference.setSummary(String.valueOf(newValue));
    return true;
  }
}
