/*
 * Saves the bitmap the preview built, as a TaskExecutorDialog task. call runs the save through the
 * presenter's domain model on a background thread. onDone then reports to the preview through its
 * own weak reference: on success it returns the path as the activity result, and on failure it
 * shows a toast.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.utils.ToastUtils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Saves the merged bitmap as a new image in the save folder. Once saved (and the dialog's
 * view/share choice is closed), the preview closes with the new image's path under
 * "EXTRA_IMAGES_ADDED", which the merge screen passes on to the screen that asked for the merge.
 */
final class MergedImageSaver implements TaskExecutorDialog.Task<Image> {

  private final MergedImagesPreviewActivityPresenter presenter;
  private final Bitmap bitmap;
  /**
   * Weak, so the save task does not keep the preview alive while it runs.
   */
  private final WeakReference<Activity> previewReference;

  private MergedImageSaver(MergedImagesPreviewActivityPresenter presenter, Bitmap bitmap,
      WeakReference<Activity> previewReference) {
    this.presenter = presenter;
    this.bitmap = bitmap;
    this.previewReference = previewReference;
  }

  static MergedImageSaver create(MergedImagesPreviewActivityPresenter presenter, Bitmap bitmap,
      WeakReference<Activity> previewReference) {
    return new MergedImageSaver(presenter, bitmap, previewReference);
  }

  @Override public int progressMessage() {
    return R.string.working;
  }

  @Override public Image call() throws Exception {
    return presenter.domainModel.save(bitmap);
  }

  @Override public void onDone(@NonNull Activity activity, @Nullable Image result, @Nullable Exception error) {
    // The preview is read from this reference rather than taken from the activity argument, so the
    // result is set on the preview itself.
    Activity preview = previewReference.get();
    if (!ActivityUtils.isActive(preview)) {
      Timber.d("preview is gone, image=%s", result);
    } else if (result != null) {
      // RESULT_OK with the absolute path lets the caller find the new file; finishing right after
      // is what delivers that result.
      preview.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_IMAGES_ADDED", result.getAbsolutePath()));
      preview.finish();
    } else {
      Timber.e(error, "saving the merged image failed");
      // The preview stays open after the toast, so the user can try saving again.
      ToastUtils.showShortToast(preview, R.string.failed_to_save_image);
    }
  }
}
