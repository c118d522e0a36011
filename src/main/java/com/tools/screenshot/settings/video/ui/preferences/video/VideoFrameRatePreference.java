/*
 * A frame rate list setting whose key, default, labels, icon and title format all come from
 * PROVIDER, which both constructors attach. The choice is kept as a string under
 * "pref_video_frame_rate", and value turns it into an int. The title shows the label for the
 * stored string by pairing the entry values array with the entries array by position.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.ListValueProviderPreference;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoFrameRatePreference extends ListValueProviderPreference {
  /**
   * Shared by all instances and readable statically, so callers can get the frame rate from
   * preferences alone.
   */
  public static final ListValueProvider<Integer> PROVIDER =
      new ListValueProvider() {
        @NonNull @Override public String key() {
          return "pref_video_frame_rate";
        }

        @NonNull @Override public Object value(@NonNull Context context,
            @NonNull SharedPreferences preferences) {
          // Falls back to the parsed default, so the value_zero string must hold an integer or
          // Integer.parseInt throws here.
          return ParseUtils.parseInt(valueString(context, preferences),
              Integer.parseInt(defaultValue(context)));
        }

        @NonNull @Override public String valueString(@NonNull Context context,
            @NonNull SharedPreferences sharedPreferences) {
          // Returns the default string when the key is absent, so title() works before the user
          // has chosen anything, as long as that default appears among the entry values.
          return sharedPreferences.getString(key(), defaultValue(context));
        }

        @NonNull @Override public String defaultValue(@NonNull Context context) {
          return context.getString(R.string.value_zero);
        }

        @NonNull @Override public CharSequence title(@NonNull Context context,
            @NonNull SharedPreferences sharedPreferences) {
          return formatTitle(context, valueString(context, sharedPreferences));
        }

        @NonNull @Override public CharSequence summary(@NonNull Context context) {
          return context.getString(R.string.summary_video_frame_rate);
        }

        @Override public int icon() {
          return R.drawable.ic_image_white_24dp;
        }

        @NonNull @Override public String[] values(@NonNull Context context) {
          return context.getResources().getStringArray(R.array.entry_values_video_frame_rate);
        }

        @NonNull @Override public String[] entries(@NonNull Context context) {
          return context.getResources().getStringArray(R.array.entries_video_frame_rate);
        }

        @Override public boolean update(@NonNull Preference preference, @NonNull String newValue) {
          // Receives the newly chosen string, so the title shows it at once instead of the
          // previously stored value.
          preference.setTitle(formatTitle(preference.getContext(), newValue));
          return true;
        }

        // Relies on the two resource arrays being aligned: the index found in values selects the
        // label in entries, giving a title such as "frame rate (label)".
        private CharSequence formatTitle(Context context, String value) {
          String title = context.getString(R.string.frame_rate);
          int indexOfValue = Arrays.asList(values(context)).indexOf(value);
          String summary = entries(context)[indexOfValue];
          return String.format(Locale.getDefault(), "%s (%s)", title, summary);
        }
      };

  public VideoFrameRatePreference(Context context) {
    super(context);
    setProvider(PROVIDER);
  }

  public VideoFrameRatePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setProvider(PROVIDER);
  }
}
