/*
 * One credits row that pairs a language with its contributor. getViewHolder makes a holder bound
 * to the two labels, bindView fills them, and unbindView clears them so a recycled row never shows
 * the previous row's text.
 */
package com.tools.screenshot.localize;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

import java.util.List;

final class CreditItem extends AbstractItem {
  final long stableId;
  private final String language;
  private final String contributor;

  CreditItem(@NonNull String language, @NonNull String contributor) {
    // Every credit row gets 0, which CreditAdapter.getHeaderId turns into one header shared by all
    // of them.
    stableId = 0;
    this.language = language;
    this.contributor = contributor;
  }

  @Override public void bindView(RecyclerView.ViewHolder holder, List payloads) {
    // The cast holds because the list creates its holders through getViewHolder below.
    final CreditItemViewHolder h = (CreditItemViewHolder) holder;
    super.bindView(h, payloads);
    h.labelLanguage.setText(language);
    h.labelContributor.setText(contributor);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_credit;
  }

  @Override public int getType() {
    return R.id.adapter_item_type_credit;
  }

  @Override public RecyclerView.ViewHolder getViewHolder(View v) {
    return new CreditItemViewHolder(v);
  }

  @Override public void unbindView(RecyclerView.ViewHolder holder) {
    final CreditItemViewHolder h = (CreditItemViewHolder) holder;
    super.unbindView(holder);
    h.labelLanguage.setText(null);
    h.labelContributor.setText(null);
  }

  /**
   * Holds the language and contributor labels, which are looked up once when the holder is
   * created.
   */
  static class CreditItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.language) TextView labelLanguage;
    @BindView(R.id.contributor) TextView labelContributor;

    CreditItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
