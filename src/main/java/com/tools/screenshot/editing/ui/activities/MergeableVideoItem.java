/*
 * A merge-list row for a video: it adds duration and file-size labels to the thumbnail row of
 * MergeableItem. Both label strings are computed once in the constructor from the Video, so
 * binding only sets text. createViewHolder returns the video holder type. The bind and unbind
 * overrides call super first and then cast to that type. The row uses the item_mergeable_video
 * layout.
 */
package com.tools.screenshot.editing.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.utils.FileUtils;
import com.tools.screenshot.utils.TimeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

final class MergeableVideoItem extends MergeableItem {

  /**
   * Kept so the code holding the list can get back the Video behind each row.
   */
  final Video video;
  private final String durationText;
  private final String sizeText;

  MergeableVideoItem(MergeableItem.ActionProvider actionProvider, Video video) {
    super(actionProvider, video.getFile());
    this.video = video;
    // The duration is read as milliseconds. Because both strings are built here, a file that
    // changes size later still shows the size it had when the item was created.
    durationText = TimeUtils.getReadableDuration(video.getDuration(), TimeUnit.MILLISECONDS);
    sizeText = FileUtils.getSizeString(video.getFile());
  }

  @Override public final MergeableItemViewHolder createViewHolder(View itemView) {
    return new MergeableVideoItemViewHolder(itemView);
  }

  @Override public final void unbindItemView(MergeableItem.MergeableItemViewHolder holder) {
    super.unbindItemView(holder);
    // The cast holds because createViewHolder on this item always returns a
    // MergeableVideoItemViewHolder.
    MergeableVideoItemViewHolder videoItemHolder = (MergeableVideoItemViewHolder) holder;
    // Clearing the labels keeps a recycled holder from showing this video's numbers before its
    // next bind.
    videoItemHolder.duration.setText(null);
    videoItemHolder.size.setText(null);
  }

  @Override public final void bindItemView(MergeableItem.MergeableItemViewHolder holder, List<Object> payloads) {
    super.bindItemView(holder, payloads);
    MergeableVideoItemViewHolder videoItemHolder = (MergeableVideoItemViewHolder) holder;
    videoItemHolder.duration.setText(durationText);
    videoItemHolder.size.setText(sizeText);
  }

  /**
   * Overridden again so the cast to the base holder type leads to this class's bindItemView.
   */
  @Override public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
    bindItemView((MergeableItem.MergeableItemViewHolder) holder, payloads);
  }

  @Override public final int getLayoutRes() {
    return R.layout.item_mergeable_video;
  }

  @Override public final RecyclerView.ViewHolder getViewHolder(View v) {
    return createViewHolder(v);
  }

  @Override public final void unbindView(RecyclerView.ViewHolder holder) {
    unbindItemView((MergeableItem.MergeableItemViewHolder) holder);
  }

  static class MergeableVideoItemViewHolder extends MergeableItem.MergeableItemViewHolder {

    @BindView(R.id.video_duration) TextView duration;
    @BindView(R.id.video_size) TextView size;

    MergeableVideoItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
