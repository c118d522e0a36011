/*
 * Defines a category title row for FastAdapter, and the CategoryViewHolder that FaqHeaderAdapter
 * also uses to draw sticky headers from the same item_category layout.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

import java.util.List;

final class CategoryItem extends AbstractItem {
    /**
     * There is no constructor, so headerId and title must be assigned before binding;
     * FaqHeaderAdapter.getHeaderId returns this value.
     */
    long headerId;
    String title;

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        super.bindView(viewHolder, payloads);

        viewHolder.title.setText(title);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_category;
    }

    @Override
    public final int getType() {
        return R.id.adapter_item_type_category;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v) {
        return new CategoryViewHolder(v);
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        super.unbindView(viewHolder);

        // Clears the text so a recycled holder shows no stale title before its next bind.
        viewHolder.title.setText(null);
    }

    static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        CategoryViewHolder(View v) {
            super(v);
            // FaqHeaderAdapter builds headers through this constructor, so the view must contain
            // R.id.category.
            this.title = (TextView) v.findViewById(R.id.category);
        }
    }
}
