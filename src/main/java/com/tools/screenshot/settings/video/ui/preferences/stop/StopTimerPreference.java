/*
 * A custom row with a seek bar for choosing a stop timer of 1 to 60 minutes, stored as an int
 * under KEY. getView binds the icon, title, seek bar position and summary from the stored value,
 * and registers this object as the seek bar listener. onProgressChanged converts the new position
 * back to minutes, saves it and refreshes the summary. getDelaySecs is the static reader that
 * returns the delay in seconds.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StopTimerPreference extends Preference
    implements SeekBar.OnSeekBarChangeListener {
  public static final int DEFAULT_VALUE = 5;
  public static final String KEY = "stop_by_timer_value_mins";

  /**
   * Assigned only in getView. updateSummary needs getView to have run first, and the seek bar
   * callbacks satisfy this because the listener is registered there.
   */
  private TextView summaryView;

  public StopTimerPreference(Context context) {
    super(context);
    initPreference();
  }

  public StopTimerPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
  }

  private void updateSummary(int minutes) {
    String summary = String.format(Locale.getDefault(), "%d %s", minutes,
        getContext().getString(R.string.minutes_str));
    summaryView.setText(summary);
  }

  /**
   * For example, a stored 5 minutes returns 300 seconds.
   */
  public static long getDelaySecs(SharedPreferences sharedPreferences) {
    long mins = sharedPreferences.getInt(KEY, DEFAULT_VALUE);
    return TimeUnit.SECONDS.convert(mins, TimeUnit.MINUTES);
  }

  @Override public View getView(View convertView, ViewGroup parent) {
    View view = super.getView(convertView, parent);

    ImageView iconView = (ImageView) view.findViewById(R.id.icon);
    iconView.setImageDrawable(
        DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_timer_black_24dp));

    TextView titleView = (TextView) view.findViewById(R.id.title);
    titleView.setText(getTitle());

    // Seek bar progress 0..100 maps to 1..60 minutes
    SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar);
    // The default of 5 gives (5 - 1) / 59 * 100 = 6.78, which rounds to progress 7.
    seekBar.setProgress(
        Math.round((getSharedPreferences().getInt(KEY, DEFAULT_VALUE) - 1.0f) / 59.0f * 100.0f));
    // Setting the progress from code reports fromUser as false, so restoring the position never
    // writes back to preferences.
    seekBar.setOnSeekBarChangeListener(this);

    summaryView = (TextView) view.findViewById(R.id.summary_screenshot_delay);
    int min = getSharedPreferences().getInt(KEY, DEFAULT_VALUE);
    updateSummary(min);

    return view;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user drags are saved, so binding the view does not overwrite the stored minutes.
    if (fromUser) {
      // Progress 7 gives 1 + 0.07 * 59 = 5.13, which rounds back to 5 minutes. The ends, 0 and
      // 100, give 1 and 60.
      int result = Math.round(1.0f + (seekBar.getProgress() / 100.0f) * 59.0f);
      // apply writes asynchronously, so rapid drags do not block the UI thread on disk writes.
      getSharedPreferences().edit().putInt(KEY, result).apply();
      updateSummary(result);
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
