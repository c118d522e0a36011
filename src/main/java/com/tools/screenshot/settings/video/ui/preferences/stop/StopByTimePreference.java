/*
 * A switch for stopping a recording by time. Every constructor sets it up the same way, with an
 * icon, title, summary and an off default. Like StopByShakePreference, its setup assigns no key,
 * so the stored state goes wherever the key supplied at creation points.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class StopByTimePreference extends SwitchPreference {

  public StopByTimePreference(Context context) {
    super(context);
    initPreference();
  }

  public StopByTimePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public StopByTimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public StopByTimePreference(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_time_primary_24dp));
    setTitle(R.string.time);
    setSummary(R.string.stop_by_time);
    // Starts unchecked until the user enables it.
    setDefaultValue(false);
  }
}
