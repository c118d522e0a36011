/*
 * Builds the merge list from saved state, from the images the extras getter reads, or from a
 * single image resolved asynchronously. The list lives in a FastItemAdapter whose order drags
 * change. The merge menu items read the adapter's files in order and start the preview for a
 * result; a RESULT_OK from it is forwarded and this screen finishes. Picked URIs go through
 * handleActivityResult and onMediaPicked, which resolves them in the background and adds the image
 * on the main thread.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.picker.MediaPicker;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.ToastUtils;

import timber.log.Timber;

/**
 * Lists the images to merge: those in the "ITEMS" extra, or the one in the intent's data. The add
 * button picks more and a long press drags an image to another place. Merging opens the preview
 * with the images in the listed order, one below another or side by side; when the preview saves
 * the merged image, its result (the new image's path under "EXTRA_IMAGES_ADDED") is passed back
 * to whoever started this screen.
 */
public class MergeImagesActivity extends BackNavigableActivity
    implements MergeableItem.ActionProvider, ItemTouchCallback, MediaPicker.PickListener {

  /**
   * Tells preview results apart from the picker's in onActivityResult.
   */
  private static final int REQUEST_CODE_PREVIEW = 1;

  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  private final MergeImagesActivityPresenter presenter = new MergeImagesActivityPresenter();
  /**
   * Lets the adapter assign an id to each item it receives.
   */
  private final FastItemAdapter<MergeableImageItem> adapter =
      new FastItemAdapter<MergeableImageItem>().withUseIdDistributor(true);

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run first: presenter fields used below, such as imagePicker and extrasGetter, stay null
    // until inject.
    DaggerEditingComponent.builder().applicationModule(new ApplicationModule(this)).build().inject(presenter);
    setContentView(R.layout.activity_merge_images);
    ButterKnife.bind(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // UP_DOWN allows vertical drags only; each step of a drag calls itemTouchOnMove.
    new ItemTouchHelper(new SimpleDragCallback(SimpleDragCallback.UP_DOWN, this)).attachToRecyclerView(recyclerView);
    presenter.imagePicker.setPickListener(this);

    // On a recreate the list comes back from saved state, which is written like the ITEMS extra.
    Intent intent = savedInstanceState != null ? new Intent().putExtras(savedInstanceState) : getIntent();
    Image[] images = presenter.extrasGetter.getMergeableImages(intent);
    // The single-image path runs only when no image array is found; a null task from it leaves the
    // list empty.
    if (images != null) {
      for (Image image : images) {
        add(image);
      }
    } else {
      Task<Image> imageTask = presenter.extrasGetter.getMergeableImage(intent);
      if (imageTask != null) {
        // The continuation runs on the UI executor, since the adapter and toasts must be touched
        // on the main thread.
        imageTask.continueWith(task -> {
          addOrComplain(task.getResult());
          return null;
        }, Task.UI_THREAD_EXECUTOR);
      }
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_merge_images, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id != R.id.merge_vertically && id != R.id.merge_horizontally) {
      return super.onOptionsItemSelected(item);
    }
    // Paths follow the adapter's current order, which is the order the merge uses.
    String[] paths = new String[adapter.getAdapterItemCount()];
    for (int i = 0; i < paths.length; i++) {
      paths[i] = adapter.getAdapterItem(i).file.getAbsolutePath();
    }
    // With one image, for example, the toast shows and no preview opens.
    if (paths.length < 2) {
      ToastUtils.showShortToast(this, R.string.select_two_or_more_images);
    } else {
      // The horizontal item opens the side-by-side preview; the vertical one opens the default,
      // one image below another.
      startActivityForResult(id == R.id.merge_horizontally
          ? MergedImagesPreviewActivity.intentStartHorizontally(this, paths)
          : MergedImagesPreviewActivity.intentStart(this, paths), REQUEST_CODE_PREVIEW);
    }
    return true;
  }

  @OnClick(R.id.add) void pickImage() {
    presenter.imagePicker.pick(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE_PREVIEW) {
      // The saved image goes back to the screen that asked for the merge.
      if (resultCode == Activity.RESULT_OK) {
        setResult(Activity.RESULT_OK, data);
        finish();
      }
    } else if (!presenter.imagePicker.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Finds the picked image off the main thread and lists it; a URI that is no image says so.
   */
  @Override public void onMediaPicked(@Nullable Uri uri) {
    if (uri == null) {
      Timber.d("no image picked");
      return;
    }
    // getImage runs on a background thread; adding the item or showing the toast happens on the
    // main thread.
    Task.callInBackground(() -> presenter.domainModel.getImage(uri)).continueWith(task -> {
      addOrComplain(task.getResult());
      return null;
    }, Task.UI_THREAD_EXECUTOR);
  }

  private void addOrComplain(@Nullable Image image) {
    if (image != null) {
      add(image);
    } else if (ActivityUtils.isActive(this)) {
      ToastUtils.showShortToast(this, R.string.no_images_found);
    }
  }

  private void add(Image image) {
    adapter.add(new MergeableImageItem(this, image));
  }

  @Override public void remove(@NonNull MergeableItem mergeableItem) {
    // The cast holds because this screen only ever adds MergeableImageItem items.
    adapter.remove(adapter.getAdapterPosition((MergeableImageItem) mergeableItem));
  }

  @Override public boolean itemTouchOnMove(int oldPosition, int newPosition) {
    // Returning true tells the drag callback the move was applied to the data.
    adapter.move(oldPosition, newPosition);
    return true;
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    Parcelable[] images = new Parcelable[adapter.getAdapterItemCount()];
    for (int i = 0; i < images.length; i++) {
      // The cast relies on each item's file being an Image, as add builds every item from one.
      images[i] = (Image) adapter.getAdapterItem(i).file;
    }
    outState.putParcelableArray("ITEMS", images);
    super.onSaveInstanceState(outState);
  }
}
