/*
 * Describes the credits list's section header row: its layout, its view type, and a holder that
 * binds the header TextView and gives it a translucent white background.
 */
package com.tools.screenshot.localize;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

final class CreditHeaderItem extends AbstractItem {
  /**
   * CreditAdapter.getHeaderId returns this as the header id when this item sits at the queried
   * position.
   */
  long stableId;

  @Override public int getLayoutRes() {
    return R.layout.item_credit_header;
  }

  @Override public int getType() {
    return R.id.adapter_item_type_credit_header;
  }

  @Override public RecyclerView.ViewHolder getViewHolder(View v) {
    return new CreditHeaderItemViewHolder(v);
  }

  static class CreditHeaderItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.header) TextView textView;

    CreditHeaderItemViewHolder(View itemView) {
      super(itemView);
      // Binding fills textView, so it must run before the background call. The alpha works out to
      // round(255 * 80 / 100f) = 204.
      ButterKnife.bind(this, itemView);
      // white at 80% opacity
      textView.setBackgroundColor(
          ColorUtils.setAlphaComponent(Color.WHITE, Math.round(255 * 80 / 100f)));
    }
  }
}
