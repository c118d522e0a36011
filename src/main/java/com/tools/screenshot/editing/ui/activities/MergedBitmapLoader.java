/*
 * Builds the bitmaps for the merged-images preview. create wraps the presenter, a weak activity
 * reference and a target size into a Callable. call walks presenter.paths in order, and decode
 * reads each file twice: first its bounds, then its pixels at the chosen sample size.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Decodes the presenter's paths into bitmaps, in their order, off the main thread. Each image is
 * decoded at a power-of-two reduction that still covers the screen, so large images do not
 * exhaust memory; the preview scales them the rest of the way. Files that do not decode are left
 * out, and loading stops early once the activity is gone.
 */
final class MergedBitmapLoader implements Callable<Bitmap[]> {

  private final MergedImagesPreviewActivityPresenter presenter;
  /**
   * Weak, so a load still running in the background does not keep a closed activity in memory; the
   * check before each path reads it afresh.
   */
  private final WeakReference<Activity> activityReference;
  /**
   * Target size in pixels; a decoded image must still cover it in both directions.
   */
  private final int widthPx;
  private final int heightPx;

  private MergedBitmapLoader(MergedImagesPreviewActivityPresenter presenter,
      WeakReference<Activity> activityReference, int widthPx, int heightPx) {
    this.presenter = presenter;
    this.activityReference = activityReference;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
  }

  static Callable<Bitmap[]> create(MergedImagesPreviewActivityPresenter presenter,
      WeakReference<Activity> activityReference, int widthPx, int heightPx) {
    return new MergedBitmapLoader(presenter, activityReference, widthPx, heightPx);
  }

  @Override public Bitmap[] call() {
    List<Bitmap> bitmaps = new ArrayList<>();
    for (String path : presenter.paths) {
      if (!ActivityUtils.isActive(activityReference.get())) {
        Timber.d("activity is gone, stopped loading at path=%s", path);
        break;
      }
      Bitmap bitmap = decode(path);
      if (bitmap != null) {
        bitmaps.add(bitmap);
      } else {
        Timber.e("could not decode path=%s", path);
      }
    }
    // One entry per decoded file, so the array is shorter than paths when files fail or loading
    // stops, and empty when nothing decodes.
    return bitmaps.toArray(new Bitmap[bitmaps.size()]);
  }

  private Bitmap decode(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and allocates no
    // pixels.
    BitmapFactory.decodeFile(path, options);
    // Example: a 4000x3000 image on a 1080x1920 screen is decoded at half size, 2000x1500.
    int sampleSize = 1;
    // Both halved sides must still reach the target. A 4000x3000 image against 1080x1920 stays at
    // 1, because 1500 is below 1920; against 1000x700 it doubles twice to 4, giving 1000x750.
    while (options.outWidth / (sampleSize * 2) >= widthPx
        && options.outHeight / (sampleSize * 2) >= heightPx) {
      sampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    return BitmapFactory.decodeFile(path, options);
  }
}
