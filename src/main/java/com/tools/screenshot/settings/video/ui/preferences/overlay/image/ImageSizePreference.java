/*
 * An EditTextPreference for the overlay image's size as a percentage. Input is filtered through
 * MinMaxInputFilter(1, 100), and the summary is shown with a percent sign. The static get maps the
 * stored percentage linearly between two dimension resources. The summary is set at construction
 * and afterwards by the presenter through updateSummary.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.MinMaxInputFilter;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

/**
 * Size of the overlay image as a percentage from 1 to 100, stored as a string under KEY. It maps
 * linearly onto the pixels from overlay_image_width_min to overlay_image_width_max.
 */
public class ImageSizePreference extends EditTextPreference {
  public static final String KEY = "pref_overlay_image_size";
  /**
   * 50 puts the image halfway between the minimum and maximum widths.
   */
  private static final String DEFAULT_SIZE = "50";

  public ImageSizePreference(Context context) {
    super(context);
    initPreference();
  }

  public ImageSizePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setTitle(R.string.size);
    setDefaultValue(DEFAULT_SIZE);
    // The summary starts from the stored value, or "50" when nothing is saved yet.
    updateSummary(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY, DEFAULT_SIZE));
    getEditText().setFilters(new InputFilter[]{new MinMaxInputFilter(1, 100)});
  }

  public void updateSummary(String value) {
    setSummary(String.format(Locale.getDefault(), "%s %%", value));
  }

  /**
   * The side of the square image in pixels; with 48 and 240 px as bounds, 50 % gives 144.
   */
  public static int get(Context context, SharedPreferences sharedPreferences) {
    final Resources resources = context.getResources();
    final int min = resources.getDimensionPixelSize(R.dimen.overlay_image_width_min);
    final int max = resources.getDimensionPixelSize(R.dimen.overlay_image_width_max);
    // A missing key reads as "50", and ParseUtils.parseInt also receives 50 as its second
    // argument.
    final int percentage = ParseUtils.parseInt(sharedPreferences.getString(KEY, DEFAULT_SIZE), 50);
    // With bounds of 48 and 240 px, 100 gives exactly 240, and 1 gives 48 + 192 * 0.01 = 49.92,
    // which rounds to 50.
    return Math.round(min + (max - min) * (percentage / 100f));
  }
}
