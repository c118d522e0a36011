package com.tools.screenshot.editing.ui.activities;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * The merge preview as its presenter sees it.
 */
interface MergedImagesView {
  /**
   * Shows the images end to end: side by side when horizontally is true, else one below another.
   */
  void add(@NonNull Bitmap[] images, boolean horizontally);
}
