/*
 * Supplies the sticky section headers for the credits list in TranslateActivity. There it wraps
 * the other adapters and is handed to StickyRecyclerHeadersDecoration, which calls getHeaderId for
 * each position to find where a header starts and calls onCreateHeaderViewHolder for the header
 * view. Its own item methods report no items.
 */
package com.tools.screenshot.localize;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tools.screenshot.R;

import java.util.List;

final class CreditAdapter extends AbstractAdapter<IItem>
    implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

  @Override public final IItem getAdapterItem(int position) {
    return null;
  }

  @Override public final int getAdapterItemCount() {
    return 0;
  }

  @Override public final List<IItem> getAdapterItems() {
    return null;
  }

  @Override public final int getAdapterPosition(long identifier) {
    return -1;
  }

  @Override public final int getAdapterPosition(IItem item) {
    return -1;
  }

  @Override public final int getGlobalPosition(int position) {
    return -1;
  }

  /**
   * Rows that share an id share a header. Every CreditItem has stableId 0, so all credit rows fall
   * under one header; any other item type gets -1.
   */
  @Override public final long getHeaderId(int position) {
    final IItem item = getItem(position);
    if (item instanceof CreditHeaderItem) {
      return ((CreditHeaderItem) item).stableId;
    } else if (item instanceof CreditItem) {
      return ((CreditItem) item).stableId;
    }
    return -1;
  }

  @Override public final int getOrder() {
    return -1;
  }

  @Override public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

  }

  @Override public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    // Inflating with a null parent drops the layout's root params, so width and height are set
    // here to fill the list's width.
    final View view = View.inflate(parent.getContext(), R.layout.item_credit_header, null);
    view.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    return new CreditHeaderItem.CreditHeaderItemViewHolder(view);
  }
}
