/*
 * A FastAdapter list row for one file queued for merging. It shows the file's thumbnail, loaded
 * with Glide and centre-cropped, and routes taps on the remove view to an ActionProvider. The
 * adapter entry points getViewHolder, bindView and unbindView forward to createViewHolder,
 * bindItemView and unbindItemView. Those take the concrete holder type, so subclasses can add
 * views and still call super. Subclasses supply the layout.
 */
package com.tools.screenshot.editing.ui.activities;

import ab.utils.ViewUtils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;

import java.io.File;
import java.util.List;

abstract class MergeableItem extends AbstractItem {

  private final ActionProvider actionProvider;
  final File file;

  /**
   * A single listener is built per item and reused on every bind. It passes this item, so the
   * provider knows exactly which row to drop.
   */
  private final View.OnClickListener removeClickListener = new View.OnClickListener() {
    @Override public final void onClick(View v) {
      actionProvider.remove(MergeableItem.this);
    }
  };

  MergeableItem(ActionProvider actionProvider, File file) {
    this.actionProvider = actionProvider;
    this.file = file;
  }

  public MergeableItemViewHolder createViewHolder(View itemView) {
    return new MergeableItemViewHolder(itemView);
  }

  public void unbindItemView(MergeableItemViewHolder holder) {
    super.unbindView(holder);
    // Clearing the Glide target stops a pending load from filling a recycled ImageView with this
    // file's thumbnail.
    Glide.clear(holder.imageView);
  }

  public void bindItemView(MergeableItemViewHolder holder, List<Object> payloads) {
    super.bindView(holder, payloads);
    Glide.with(holder.imageView.getContext())
        .load(file)
        .centerCrop()
        .into(holder.imageView);
    // Holders are recycled, so setting the listener on each bind replaces the one left by the item
    // the holder showed before.
    holder.remove.setOnClickListener(removeClickListener);
  }

  @Override public int getType() {
    return R.id.adapter_item_type_mergeable;
  }

  @Override public RecyclerView.ViewHolder getViewHolder(View v) {
    return createViewHolder(v);
  }

  @Override
  public void unbindView(RecyclerView.ViewHolder holder) {
    // The cast holds as long as the adapter only passes holders made by getViewHolder.
    unbindItemView((MergeableItemViewHolder) holder);
  }

  @Override
  public void bindView(RecyclerView.ViewHolder holder, List payloads) {
    bindItemView((MergeableItemViewHolder) holder, payloads);
  }

  static class MergeableItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_view) ImageView imageView;
    @BindView(R.id.remove) View remove;
    @BindView(R.id.dot) View dot;

    MergeableItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The dot is tinted with the theme's colorPrimaryDark once, when the holder is created, not
      // on each bind.
      ViewUtils.setBackgroundColor(dot, UIUtils.getThemeColor(itemView.getContext(), R.attr.colorPrimaryDark));
    }
  }

  /**
   * Implemented by whoever owns the list; it receives the item whose remove view was tapped.
   */
  interface ActionProvider {
    void remove(@NonNull MergeableItem mergeableItem);
  }
}
