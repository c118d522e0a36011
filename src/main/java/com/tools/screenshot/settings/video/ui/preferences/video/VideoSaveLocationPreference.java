/*
 * Builds the save folder row in code: icon, key, title, default and a summary showing the stored
 * folder. The row has no editor of its own. VideoOptionsSettingsPresenter chooses and stores the
 * folder, and it also updates this summary.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.content.Context;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

import java.io.File;

/**
 * Row showing the folder recordings are saved in, stored as an absolute path under the key
 * R.string.pref_save_location. The default is a ScreenshotCapture folder under the public
 * Movies directory.
 */
public class VideoSaveLocationPreference extends Preference {

  public VideoSaveLocationPreference(Context context) {
    super(context);
    initPreference();
  }

  public VideoSaveLocationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_folder_black_24dp));
    setKey(getContext().getString(R.string.pref_save_location));
    setTitle(R.string.save_location);
    setDefaultValue(getDefaultSaveLocation());
    // Read only once, here. Later changes reach the summary only through setSummary called from
    // outside.
    setSummary(PreferenceManager.getDefaultSharedPreferences(getContext())
        .getString(getKey(), getDefaultSaveLocation()));
  }

  public static String getDefaultSaveLocation() {
    final File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    // Only builds the path; the folder is not created here.
    return new File(movies, "ScreenshotCapture").getAbsolutePath();
  }
}
