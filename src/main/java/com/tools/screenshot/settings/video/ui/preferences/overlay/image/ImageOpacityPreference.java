/*
 * An EditTextPreference for the overlay image's opacity. It restricts typed input with
 * MinMaxInputFilter(1, 100) and shows the value with a percent sign. The static get turns the
 * stored string into a float alpha. The summary is set here at construction, and after that by
 * ImageOverlaySettingsFragmentPresenter calling updateSummary on each change.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.MinMaxInputFilter;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

/**
 * Opacity of the overlay image as a percentage from 1 to 100, stored as a string under KEY.
 */
public class ImageOpacityPreference extends EditTextPreference {
  public static final String KEY = "pref_overlay_image_opacity";
  /**
   * "100" means fully opaque, and get returns 1.0 for it.
   */
  private static final String DEFAULT_OPACITY = "100";

  public ImageOpacityPreference(Context context) {
    super(context);
    initPreference();
  }

  public ImageOpacityPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setTitle(R.string.opacity);
    setDefaultValue(DEFAULT_OPACITY);
    // The summary shows the stored value when the preference is built. Until something is saved it
    // shows the default.
    updateSummary(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY, DEFAULT_OPACITY));
    getEditText().setFilters(new InputFilter[]{new MinMaxInputFilter(1, 100)});
  }

  public void updateSummary(String value) {
    // %% is a literal percent sign, so "80" is shown as "80 %".
    setSummary(String.format(Locale.getDefault(), "%s %%", value));
  }

  /**
   * As a view alpha: "80" gives 0.8.
   */
  public static float get(SharedPreferences sharedPreferences) {
    // Dividing by 100f keeps the division in floating point. Integer division would turn every
    // value below 100 into 0.
    return ParseUtils.parseInt(sharedPreferences.getString(KEY, DEFAULT_OPACITY), 100) / 100f;
  }
}
