/*
 * Supplies the sticky category headers. It is registered with the FastAdapter but holds no rows.
 * It maps each global position to its item's header id and binds that item's category name into a
 * header holder built from the category layout.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tools.screenshot.R;

import java.util.List;

final class FaqHeaderAdapter extends AbstractAdapter<IItem> implements StickyRecyclerHeadersAdapter<CategoryItem.CategoryViewHolder> {
    @Override
    public final int getOrder() {
        // A negative order places this adapter first. With zero items it does not shift the
        // positions of the rows after it.
        return -1;
    }

    @Override
    public final long getHeaderId(int position) {
        // getItem resolves the global position through the shared FastAdapter, not through this
        // adapter's own list.
        final IItem item = getItem(position);
        if (item instanceof CategoryItem) {
            return ((CategoryItem) item).headerId;
        }
        if (item instanceof QuestionItem) {
            return ((QuestionItem) item).headerId;
        }
        if (item instanceof AnswerItem) {
            return ((AnswerItem) item).headerId;
        }
        // Any other row type gets -1 as its header id.
        return -1;
    }

    @Override
    public final CategoryItem.CategoryViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View categoryItemView = View.inflate(parent.getContext(), R.layout.item_category, null);
        // The view is inflated with no parent, so it gets explicit layout params that stretch it
        // to the list width.
        categoryItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new CategoryItem.CategoryViewHolder(categoryItemView);
    }

    @Override
    public final void onBindHeaderViewHolder(CategoryItem.CategoryViewHolder holder, int position) {
        // The header shows whatever category the first visible row of a group carries, whether
        // that row is a category, an answer or a question.
        final IItem item = getItem(position);
        if (item instanceof CategoryItem) {
            holder.title.setText(((CategoryItem) item).title);
        } else if (item instanceof AnswerItem) {
            holder.title.setText(((AnswerItem) item).category);
        } else if (item instanceof QuestionItem) {
            holder.title.setText(((QuestionItem) item).category);
        }
    }

    @Override
    public final IItem getAdapterItem(int position) {
        // This adapter owns no rows, so all of its own-item lookups report null, NO_POSITION or
        // zero.
        return null;
    }

    @Override
    public final List<IItem> getAdapterItems() {
        return null;
    }

    @Override
    public final int getAdapterPosition(long identifier) {
        return RecyclerView.NO_POSITION;
    }

    @Override
    public final int getAdapterPosition(IItem item) {
        return RecyclerView.NO_POSITION;
    }

    @Override
    public final int getGlobalPosition(int position) {
        return RecyclerView.NO_POSITION;
    }

    @Override
    public final int getAdapterItemCount() {
        return 0;
    }
}
