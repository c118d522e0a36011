/*
 * Holds the state of the merged-image preview screen: the injected domain model, a weak reference
 * to the view, and the image paths. Its static helpers build the start intent and recover the
 * paths. They use the "EXTRA_PATHS" and "EXTRA_ORIENTATION_HORIZONTAL" keys that the activity
 * reads.
 */
package com.tools.screenshot.editing.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.utils.ArrayUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import timber.log.Timber;

public class MergedImagesPreviewActivityPresenter {

  @Inject DomainModel domainModel;

  final WeakReference<MergedImagesView> view;
  /**
   * Set by the activity in onCreate and read again when saving instance state.
   */
  String[] paths;

  MergedImagesPreviewActivityPresenter(MergedImagesView view) {
    this.view = new WeakReference<MergedImagesView>(view);
  }

  @Nullable
  static Intent intentForPaths(Context context, String[] paths) {
    Intent intent;
    // A null context, or paths that are null or zero-length, give a null intent, so callers must
    // check the result.
    if (context != null && paths != null && paths.length != 0) {
      intent = new Intent(context, MergedImagesPreviewActivity.class)
          .putExtra("EXTRA_PATHS", paths);
    } else {
      Timber.d("must provide context=%s and paths=%s", context, paths);
      intent = null;
    }
    return intent;
  }

  static String[] restorePaths(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
    String[] paths = savedInstanceState != null ? savedInstanceState.getStringArray("EXTRA_PATHS") : null;
    // Non-empty saved paths win. Otherwise the intent's extra is used. For example, a null bundle
    // and an intent holding ["a.png"] return that array. Empty saved paths with a null intent
    // return the saved value unchanged.
    return ArrayUtils.isEmpty(paths) && intent != null ? intent.getStringArrayExtra("EXTRA_PATHS") : paths;
  }

  @Nullable
  static Intent intentForHorizontalPaths(Context context, String[] paths) {
    Intent intent = intentForPaths(context, paths);
    if (intent != null) {
      // The horizontal flag is added only when the base intent could be built; otherwise null
      // passes through.
      return intent.putExtra("EXTRA_ORIENTATION_HORIZONTAL", true);
    } else {
      return null;
    }
  }
}
