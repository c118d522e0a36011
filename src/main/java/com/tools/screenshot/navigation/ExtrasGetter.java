package com.tools.screenshot.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import bolts.Task;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.utils.ArrayUtils;
import com.tools.screenshot.utils.StringUtils;

import timber.log.Timber;

/**
 * Reads the extras and data written by IntentFactory back into domain objects. Every getter
 * accepts a null intent.
 */
public final class ExtrasGetter {
  final DomainModel domainModel;

  ExtrasGetter(DomainModel domainModel) {
    this.domainModel = domainModel;
  }

  /**
   * Get the home screen arguments passed in the intent
   *
   * @return Pair where
   * first-> item to open with
   * second-> if the service needs to be started
   * or null if there is no intent
   */
  @Nullable public final Pair<Integer, Boolean> getHomeArgs(Intent intent) {
    if (intent != null) {
      // A missing OPEN_WITH falls back to the triggers drawer item, and a missing START_SERVICE
      // falls back to false.
      final int defaultItemId = R.id.drawer_item_type_triggers;
      return new Pair<>(intent.getIntExtra("OPEN_WITH", defaultItemId),
          intent.getBooleanExtra("START_SERVICE", false));
    }
    return null;
  }

  /** @param intent an intent to get a path to an image from the passed extras */
  @Nullable public final Image getImage(Intent intent) {
    String extra = null;
    if (intent != null) extra = intent.getStringExtra("IMAGE");
    // An empty string is treated like a missing extra and gives null.
    return !TextUtils.isEmpty(extra) ? new Image(extra) : null;
  }

  /** Get the image using the uri inside of the passed intent */
  @Nullable public final Task<Image> getMergeableImage(Intent intent) {
    if (intent != null) {
      final Uri data = intent.getData();
      // The image is loaded off the main thread. The result is null when the intent carries no
      // data URI.
      if (data != null) return Task.callInBackground(GetImageCallable.create(this, data));
    }
    return null;
  }

  /**
   * Find items for merging using the passed intent
   *
   * @return null no items found
   */
  @Nullable public final Image[] getMergeableImages(Intent intent) {
    if (intent != null) {
      final Parcelable[] parcelables = intent.getParcelableArrayExtra("ITEMS");
      if (!ArrayUtils.isEmpty(parcelables)) {
        final Image[] images = new Image[parcelables.length];
        // Each element must be an Image, otherwise the cast throws ClassCastException. A null or
        // empty array gives null, never an empty array.
        for (int i = 0; i < parcelables.length; i++) images[i] = (Image) parcelables[i];
        return images;
      }
    }
    return null;
  }

  @Nullable public final Image getMergedImage(Intent intent) {
    String extra = null;
    if (intent != null) extra = intent.getStringExtra("EXTRA_IMAGES_ADDED");
    return !StringUtils.isEmpty(extra) ? new Image(extra) : null;
  }

  @Nullable public final String getSliderArgs(Intent intent) {
    // This reads the same IMAGE key as getImage and returns the raw string, which may be null.
    return intent != null ? intent.getStringExtra("IMAGE") : null;
  }

  /**
   * Load the video to add music to from the data uri of the passed intent
   *
   * @param context    {@link Context} that this method was called from
   * @param intent     {@link Intent} that might contain the video uri
   * @return null if there is no uri
   */
  @Nullable public final Task<Video> getVideoForAddingMusic(Context context, Intent intent) {
    final Uri uri = intent == null ? null : intent.getData();
    if (uri == null) {
      // A missing URI is logged, not thrown, and the caller gets null.
      Timber.e("uri is null for context=%s intent=%s", context, intent);
    } else {
      return Task.callInBackground(
          GetVideoCallable.create(this, context.getApplicationContext(), uri));
    }
    return null;
  }
}
