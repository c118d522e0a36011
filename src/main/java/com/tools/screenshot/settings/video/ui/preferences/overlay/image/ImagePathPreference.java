/*
 * A Preference row that stores nothing itself: clicking it is handled by
 * ImageOverlaySettingsFragmentPresenter, which copies the picked image and writes its absolute
 * path under KEY. The static load reads that path back into an ImageView, falling back to a
 * bundled icon.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;

/**
 * Row for the image shown by the image overlay, stored as an absolute file path under KEY. The
 * screen that hosts it picks the file.
 */
public class ImagePathPreference extends Preference {
  public static final String KEY = "pref_overlay_image_path";

  public ImagePathPreference(Context context) {
    super(context);
    initPreference();
  }

  public ImagePathPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  private void initPreference() {
    setKey(KEY);
    setTitle(R.string.image);
    setSummary(R.string.pick_overlay_image);
  }

  /**
   * Shows the chosen image, or a placeholder while none is chosen or its file is gone.
   */
  public static void load(ImageView imageView) {
    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(imageView.getContext());
    // A null default means "never picked", and StringUtils.isEmpty then sends the flow to the
    // placeholder.
    final String path = sharedPreferences.getString(KEY, null);
    // isFile is false for a path whose file has been deleted, so a stale path shows the
    // placeholder instead of a blank view.
    if (!StringUtils.isEmpty(path) && new File(path).isFile()) {
      imageView.setImageURI(Uri.fromFile(new File(path)));
    } else {
      imageView.setImageResource(R.drawable.ic_image_white_24dp);
    }
  }
}
