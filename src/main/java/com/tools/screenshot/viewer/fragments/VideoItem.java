/*
 * Represents one video row in a FastAdapter list. Duration, size and modification-time strings are
 * computed once in the constructor, so bindView only loads a thumbnail with Glide, sets the cached
 * text and shows the progress bar while renaming is true; unbindView clears the same views. The
 * static compareBy methods order items by case-insensitive file name, file size or last-modified
 * time using Commons IO comparators, and VideosFragmentPresenter hands the comparator fields to
 * the sort menu.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.utils.FileUtils;
import com.tools.screenshot.utils.TimeUtils;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;
import org.apache.commons.io.comparator.SizeFileComparator;

final class VideoItem extends AbstractItem<VideoItem, VideoItem.VideoItemViewHolder> {
	static final Comparator<IItem> lastModifiedComparator =
			LastModifiedComparators.comparator;
	static final Comparator<IItem> sizeComparator = SizeComparators.comparator;
	static final Comparator<IItem> nameComparator = NameComparators.comparator;
	/**
	 * VideosFragment sets this when a rename starts and clears it when the rename succeeds. It is
	 * read only in bindView, so the row must be rebound before the change shows.
	 */
	boolean renaming = false;
	Video video;
	private String durationText;
	private String sizeText;
	private CharSequence lastModifiedText;

	/**
	 * Because these texts are cached here, replacing the video's file later leaves them unchanged;
	 * only the thumbnail, which is loaded from video.getFile() at bind time, follows the new file.
	 */
	VideoItem(@NonNull Context context, @NonNull Video video) {
		this.video = video;
		durationText = TimeUtils.formatDuration(video.getDuration(), TimeUnit.MILLISECONDS);
		sizeText = FileUtils.getSizeString(video.getFile());
		lastModifiedText = FileUtils.getLastModifiedTimeString(context, video.getFile());
	}

	/**
	 * Nulls sort after items: compare(item, null) is -1 and compare(null, item) is 1. Two non-null
	 * items must both be VideoItems, or IllegalStateException is thrown. The size and time
	 * variants follow the same rules.
	 */
	static final int compareByName(IItem lhs, IItem rhs) {
		int compare;
		if (lhs == null && rhs == null) {
			compare = 0;
		} else if (rhs == null) {
			compare = -1;
		} else if (lhs == null) {
			compare = 1;
		} else {
			if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
				VideoItem vLhs = (VideoItem) lhs;
				VideoItem vRhs = (VideoItem) rhs;
				// Case is ignored, so a.mp4 and A.mp4 compare as equal and b.mp4 sorts after
				// A.mp4.
				compare = NameFileComparator.NAME_INSENSITIVE_COMPARATOR.compare(vLhs.video.getFile(), vRhs.video.getFile());
			} else {
				throw new IllegalStateException("items are of different type");
			}
		}
		return compare;
	}

	static final int compareBySize(IItem lhs, IItem rhs) {
		int compare;
		if (lhs == null && rhs == null) {
			compare = 0;
		} else if (rhs == null) {
			compare = -1;
		} else if (lhs == null) {
			compare = 1;
		} else {
			if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
				VideoItem vLhs = (VideoItem) lhs;
				VideoItem vRhs = (VideoItem) rhs;
				compare = SizeFileComparator.SIZE_COMPARATOR.compare(vLhs.video.getFile(), vRhs.video.getFile());
			} else {
				throw new IllegalStateException("items are of different type");
			}
		}
		return compare;
	}

	static final int compareByLastModified(IItem lhs, IItem rhs) {
		int compare;
		if (lhs == null && rhs == null) {
			compare = 0;
		} else if (rhs == null) {
			compare = -1;
		} else if (lhs == null) {
			compare = 1;
		} else {
			if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
				VideoItem vLhs = (VideoItem) lhs;
				VideoItem vRhs = (VideoItem) rhs;
				// The order is ascending, with older files first; VideosFragment reverses it for
				// its default newest-first order.
				compare = LastModifiedFileComparator.LASTMODIFIED_COMPARATOR.compare(vLhs.video.getFile(), vRhs.video.getFile());
			} else {
				throw new IllegalStateException("items are of different type");
			}
		}
		return compare;
	}

	@Override
	public void bindView(VideoItemViewHolder holder, List payloads) {
		super.bindView(holder, payloads);
		// Cancelling any earlier load on this view first keeps a recycled holder from showing
		// another video's frame when that load finishes late.
		Glide.clear(holder.videoFrame);
		Glide.with(holder.itemView.getContext())
				.load(video.getFile())
				.into(holder.videoFrame);
		holder.videoDuration.setText(durationText);
		holder.videoSize.setText(sizeText);
		holder.videoTime.setText(lastModifiedText);
		// GONE is used rather than INVISIBLE, so the bar takes no space when no rename is running.
		holder.progressBar.setVisibility(renaming ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_video;
	}

	@Override public int getType() {
		return R.id.adapter_item_type_video;
	}

	@Override
	public VideoItemViewHolder getViewHolder(View v) {
		return new VideoItemViewHolder(v);
	}

	@Override
	public void unbindView(VideoItemViewHolder holder) {
		super.unbindView(holder);
		Glide.clear(holder.videoFrame);
		holder.videoFrame.setImageDrawable(null);
		holder.videoDuration.setText(null);
		holder.videoSize.setText(null);
		holder.videoTime.setText(null);
	}

	static class VideoItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.video_frame) ImageView videoFrame;
		@BindView(R.id.video_duration) TextView videoDuration;
		@BindView(R.id.video_size) TextView videoSize;
		@BindView(R.id.video_time) TextView videoTime;
		@BindView(R.id.progress_bar) ProgressBar progressBar;

		VideoItemViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
