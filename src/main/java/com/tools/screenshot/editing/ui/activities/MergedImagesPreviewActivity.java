/*
 * Shows several images joined into one vertical or horizontal bitmap and lets the user save it.
 * Callers build the start intent through the static helpers, which delegate to the presenter and
 * return null when there are no paths. onCreate injects the presenter and recovers the paths from
 * saved state or the intent. It then picks a layout from the orientation extra and runs
 * MergedBitmapLoader in the background, with MergeResultHandler continuing on the UI thread. add()
 * is the MergedImagesView callback that puts bitmaps into the view. Save hands the view's current
 * bitmap to MergedImageSaver inside a TaskExecutorDialog.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ActivityUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.editing.ui.views.MergedBitmapsView;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.ArrayUtils;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class MergedImagesPreviewActivity extends BackNavigableActivity implements MergedImagesView {

  @BindView(R.id.merged_bitmaps) MergedBitmapsView mergedBitmapsView;

  /**
   * The presenter keeps this activity only through a WeakReference, so creating it in a field
   * initializer doesn't tie its lifetime to the activity.
   */
  private final MergedImagesPreviewActivityPresenter presenter = new MergedImagesPreviewActivityPresenter(this);

  @Nullable
  public static Intent intentStart(Context context, String[] paths) {
    return MergedImagesPreviewActivityPresenter.intentForPaths(context, paths);
  }

  @Nullable
  public static Intent intentStartHorizontally(Context context, String[] paths) {
    return MergedImagesPreviewActivityPresenter.intentForHorizontalPaths(context, paths);
  }

  @Override public void add(@NonNull Bitmap[] images, boolean horizontally) {
    // A background load can finish after the activity is finishing, so the view is touched only
    // while the activity is still active.
    if (ActivityUtils.isActive(this)) {
      mergedBitmapsView.setOrientationPortrait(!horizontally);
      mergedBitmapsView.add(images);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the presenter is handed to any task.
    DaggerEditingComponent.builder().applicationModule(new ApplicationModule(this)).build().inject(presenter);

    Intent intent = getIntent();
    presenter.paths = MergedImagesPreviewActivityPresenter.restorePaths(savedInstanceState, intent);
    // With null or empty paths the screen shows a toast and closes. It returns before
    // setContentView, so no layout is set and no load starts.
    if (ArrayUtils.isEmpty(presenter.paths)) {
      Timber.e("merge preview called with no images");
      ToastUtils.showShortToast(this, R.string.no_images_found);
      finish();
      return;
    }

    // Orientation comes only from the intent, using the key that intentForHorizontalPaths sets; a
    // missing extra means vertical.
    boolean horizontally = intent.getBooleanExtra("EXTRA_ORIENTATION_HORIZONTAL", false);
    setContentView(horizontally ? R.layout.activity_merge_images_preview_horizontal
                  : R.layout.activity_merge_images_preview_vertical);

    // Binding must follow setContentView, because the bound views exist only once the layout is
    // inflated.
    ButterKnife.bind(this);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // The loader gets the activity weakly, so a slow load doesn't keep a destroyed activity alive.
    // It also gets the screen's pixel width and height.
    Callable task = MergedBitmapLoader.create(presenter, new WeakReference<>(this), metrics.widthPixels,
        metrics.heightPixels);
    Continuation continuation = MergeResultHandler.create(presenter, horizontally);
    // The continuation runs on UI_THREAD_EXECUTOR, so it may touch views.
    Task.callInBackground(task).continueWith(continuation, Task.UI_THREAD_EXECUTOR);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_merged_images_preview, menu);
    Drawable saveIcon = DrawableUtils.getColoredDrawable(this, R.drawable.nnf_ic_save_black_24dp, Color.WHITE);
    menu.findItem(R.id.save).setIcon(saveIcon);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    int id = item.getItemId();
    if (id == R.id.save) {
      Bitmap bitmap = mergedBitmapsView.getBitmap();
      // A null bitmap from the view leads to a failure toast instead of a save task.
      if (bitmap != null) {
        TaskExecutorDialog.execute(this, MergedImageSaver.create(presenter, bitmap, new WeakReference<>(this)));
      } else {
        ToastUtils.showShortToast(this, R.string.failed_to_save_image);
      }
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // "EXTRA_PATHS" is the key restorePaths checks first, so a recreated activity reloads the same
    // images. Null or empty paths are not stored.
    if (outState != null && !ArrayUtils.isEmpty(presenter.paths)) {
      outState.putStringArray("EXTRA_PATHS", presenter.paths);
    } else {
      Timber.d("did not save paths=%s into outState=%s", presenter.paths, outState);
    }
    super.onSaveInstanceState(outState);
  }
}
