/*
 * Represents one answer row in the FAQ list as a FastAdapter sub-item placed under its
 * QuestionItem. Binding writes the answer text into the holder's TextView. The parent link is
 * returned through getParent, and FaqHeaderAdapter reads the category label and header id to pick
 * the sticky header.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

import java.util.List;

final class AnswerItem extends AbstractItem implements ISubItem {
    /**
     * Assigned directly by FaqFragment or through withParent; it is null until one of them runs.
     */
    QuestionItem question;
    /**
     * Holds the category's string resource id, so each answer groups under the same sticky header
     * as its question.
     */
    final long headerId;
    final String category;
    private final String text;

    AnswerItem(@NonNull String text, @NonNull String category, long headerId) {
        this.text = text;
        this.category = category;
        this.headerId = headerId;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
        // The holder always comes from getViewHolder below, so the cast holds for rows of this
        // type.
        final AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
        super.bindView(viewHolder, payloads);

        viewHolder.text.setText(text);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_answer;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v) {
        return new AnswerViewHolder(v);
    }

    @Override
    public final IItem getParent() {
        return question;
    }

    @Override
    public final Object withParent(IItem parent) {
        // Any parent that is not a QuestionItem throws ClassCastException here.
        this.question = (QuestionItem) parent;
        return this;
    }

    @Override
    public final int getType() {
        return R.id.adapter_item_type_answer;
    }

    static final class AnswerViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        AnswerViewHolder(View v) {
            super(v);
            this.text = (TextView) v.findViewById(R.id.answer);
        }
    }
}
