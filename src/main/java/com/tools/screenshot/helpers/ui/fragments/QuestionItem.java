/*
 * Represents one FAQ question as an expandable FastAdapter row whose sub-item is its answer.
 * Binding sets the question text and picks an up or down arrow from the current expanded state.
 * Unbinding clears both, so recycled holders start blank. The category text and header id let
 * FaqHeaderAdapter place the row under its sticky header.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.commons.items.AbstractExpandableItem;
import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class QuestionItem extends AbstractExpandableItem {
    /**
     * Holds the category's string resource id, and it equals the headerId of this question's
     * answer.
     */
    final long headerId;
    final String category;
    /**
     * Maps the expanded flag to an arrow: false shows the down arrow and true shows the up arrow.
     */
    private static final Map<Boolean, Integer> expandIcons = new HashMap<>();

    static {
        expandIcons.put(false, R.drawable.ic_keyboard_arrow_down_black_24dp);
        expandIcons.put(true, R.drawable.ic_keyboard_arrow_up_black_24dp);
    }

    private final String text;

    QuestionItem(@NonNull String text, @NonNull String category, long headerId) {
        this.text = text;
        this.category = category;
        this.headerId = headerId;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
        final QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        super.bindView(viewHolder, payloads);

        viewHolder.questionText.setText(text);
        // The icon is read from isExpanded() only at bind time, which is why FaqFragment rebinds
        // the row after a click.
        viewHolder.expandStatus.setImageDrawable(DrawableUtils.getIconDrawable(viewHolder.itemView.getContext(), expandIcons.get(isExpanded())));
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_question;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v) {
        return new QuestionViewHolder(v);
    }

    @Override
    public final int getType() {
        return R.id.adapter_item_type_question;
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder) {
        final QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        super.unbindView(viewHolder);

        viewHolder.questionText.setText(null);
        // The icon is cleared as well, so a recycled holder never shows the previous row's arrow.
        viewHolder.expandStatus.setImageDrawable(null);
    }

    static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView expandStatus;
        TextView questionText;

        QuestionViewHolder(View v) {
            super(v);
            this.questionText = (TextView) v.findViewById(R.id.question);
            this.expandStatus = (ImageView) v.findViewById(R.id.expand_status);
        }
    }
}
