/*
 * Keeps the videos to join in a FastItemAdapter, restored from EXTRA_VIDEOS saved state or started
 * from the intent's data URI, which is loaded like a picked video. Merge collects the listed paths
 * in order, shows an indeterminate progress dialog and runs the handler's append callable in the
 * background. onMerged then runs on the main thread and dismisses the dialog. It either plays the
 * new video and finishes, or keeps the list for a retry. The presenter must be injected before
 * anything else, since picker and handler come from it.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ActivityUtils;
import ab.utils.SafeProgressDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.picker.MediaPicker;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Lists the videos to join, starting with the one in the intent's data. The add button picks
 * more, a long press drags a video to another place, and merge appends them in the listed order
 * into one new video, which is then played.
 */
public class MergeVideosActivity extends BackNavigableActivity
    implements MergeableItem.ActionProvider, ItemTouchCallback, MediaPicker.PickListener {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  private final MergeVideosActivityPresenter presenter = new MergeVideosActivityPresenter();
  private final FastItemAdapter<MergeableVideoItem> adapter =
      new FastItemAdapter<MergeableVideoItem>().withUseIdDistributor(true);
  /**
   * Made with the activity and dismissed both after a merge and in onDestroy, so it does not
   * outlive the screen.
   */
  private final SafeProgressDialog progressDialog = new SafeProgressDialog(this);

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerEditingComponent.builder().applicationModule(new ApplicationModule(this)).build().inject(presenter);
    setContentView(R.layout.activity_merge_videos);
    ButterKnife.bind(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    new ItemTouchHelper(new SimpleDragCallback(SimpleDragCallback.UP_DOWN, this)).attachToRecyclerView(recyclerView);
    presenter.videoPicker.setPickListener(this);

    // On a recreate the list comes back from saved state, else it starts with the intent's video.
    ArrayList<Video> videos = savedInstanceState != null ? savedInstanceState.<Video>getParcelableArrayList("EXTRA_VIDEOS") : null;
    if (videos != null) {
      for (Video video : videos) {
        add(video);
      }
    } else {
      // A missing intent or data URI gives null, which onMediaPicked only logs, leaving the list
      // empty.
      onMediaPicked(getIntent() != null ? getIntent().getData() : null);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_merge_videos, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != R.id.merge) {
      return super.onOptionsItemSelected(item);
    }
    // Paths follow the adapter's current order; fewer than two shows a toast and nothing is
    // merged.
    List<String> paths = new ArrayList<>();
    for (MergeableVideoItem videoItem : adapter.getAdapterItems()) {
      paths.add(videoItem.file.getAbsolutePath());
    }
    if (paths.size() < 2) {
      ToastUtils.showShortToast(this, R.string.select_two_or_more_videos);
    } else {
      progressDialog.showIndeterminate(R.string.working);
      // Appending runs on a background thread and its result is read on the main thread. A faulted
      // task has a null result, so onMerged reports failure.
      Task.callInBackground(presenter.videoActionHandler.appendCallable(this, paths))
          .continueWith(task -> {
            onMerged(task.getResult());
            return null;
          }, Task.UI_THREAD_EXECUTOR);
    }
    return true;
  }

  @OnClick(R.id.add) void pickVideo() {
    presenter.videoPicker.pick(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results the picker does not handle go on to the superclass.
    if (!presenter.videoPicker.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Loads the picked video off the main thread and lists it; a URI that is no video says so.
   */
  @Override public void onMediaPicked(@Nullable Uri uri) {
    if (uri == null) {
      Timber.d("no video picked");
      return;
    }
    // getVideo returns a task; its continuation runs on the main thread, where the adapter may be
    // changed.
    presenter.videoActionHandler.getVideo(this, uri).continueWith(task -> {
      if (task.getResult() != null) {
        add(task.getResult());
      } else if (ActivityUtils.isActive(this)) {
        ToastUtils.showShortToast(this, R.string.video_not_found);
      }
      return null;
    }, Task.UI_THREAD_EXECUTOR);
  }

  private void add(Video video) {
    adapter.add(new MergeableVideoItem(this, video));
  }

  /**
   * A merged video is played in place of this screen; a failed merge keeps the list for a retry.
   */
  private void onMerged(@Nullable Video video) {
    // Dismissed before the activity check, so the dialog closes even when the screen is no longer
    // active.
    progressDialog.dismiss();
    if (!ActivityUtils.isActive(this)) {
      return;
    }
    if (video != null) {
      ToastUtils.showShortToast(this, R.string.saved_successfully);
      // The new video is played, then this screen finishes, so going back skips the list.
      presenter.videoActionHandler.play(this, video);
      finish();
    } else {
      ToastUtils.showShortToast(this, R.string.op_failed_try_again);
    }
  }

  @Override public void remove(@NonNull MergeableItem mergeableItem) {
    // The cast holds because this screen only ever adds MergeableVideoItem items.
    adapter.remove(adapter.getAdapterPosition((MergeableVideoItem) mergeableItem));
  }

  @Override public boolean itemTouchOnMove(int oldPosition, int newPosition) {
    // Returning true tells the drag callback the move was applied to the data.
    adapter.move(oldPosition, newPosition);
    return true;
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Each item's video is saved under EXTRA_VIDEOS, the key onCreate reads back after a recreate.
    ArrayList<Video> videos = new ArrayList<>();
    for (MergeableVideoItem videoItem : adapter.getAdapterItems()) {
      videos.add(videoItem.video);
    }
    outState.putParcelableArrayList("EXTRA_VIDEOS", videos);
    super.onSaveInstanceState(outState);
  }

  @Override protected void onDestroy() {
    // A dialog still showing here, for example during a merge, is closed before the activity goes
    // away.
    progressDialog.dismiss();
    super.onDestroy();
  }
}
