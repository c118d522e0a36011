/*
 * A plain preference row that stores no value and serves as the entry point to the stop settings
 * screen. Each constructor gives it an icon, title and summary, and attaches an Intent for
 * StopSettingsActivity. The preference framework starts that Intent when the row is clicked and no
 * click listener consumes the click.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsActivity;
import com.tools.screenshot.utils.DrawableUtils;

public class StopOptionsPreference extends Preference {

  public StopOptionsPreference(Context context) {
    super(context);
    initPreference();
  }

  public StopOptionsPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public StopOptionsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public StopOptionsPreference(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_stop_white_24dp));
    setTitle(R.string.stop);
    setSummary(R.string.stop_options);
    // The Intent is built from getContext(), the context this preference was created with, and the
    // framework launches the activity from that same context.
    setIntent(new Intent(getContext(), StopSettingsActivity.class));
  }
}
