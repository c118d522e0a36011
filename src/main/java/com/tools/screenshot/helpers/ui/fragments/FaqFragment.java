/*
 * Builds the FAQ screen: a static table of string resource ids is turned into expandable question
 * rows, each holding one answer row. All rows are fed to a single FastAdapter shown in a linear
 * RecyclerView. A sticky-header decoration asks FaqHeaderAdapter which category each row belongs
 * to. Clicking a question rebinds it so its arrow icon follows the expanded state.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tools.screenshot.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaqFragment extends Fragment {
    /**
     * Maps category string id to an ordered map of question string id to answer string id.
     * LinkedHashMap keeps insertion order, so the screen shows categories and questions in the
     * order they are put below. Putting a question id twice would replace the earlier answer.
     */
    private static final Map<Integer, Map<Integer, Integer>> faqByCategory = new LinkedHashMap<>();

    static {
        // Each block fills one category's questions and then registers that category under its
        // title resource.
        final Map<Integer, Integer> miscellaneous = new LinkedHashMap<>();
        miscellaneous.put(R.string.why_cant_I_open_app, R.string.app_needs_overlay_permission);
        faqByCategory.put(R.string.miscellaneous, miscellaneous);

        final Map<Integer, Integer> crashesAndErrors = new LinkedHashMap<>();
        crashesAndErrors.put(R.string.why_did_rec_stop, R.string.screen_rec_is_heavy);
        crashesAndErrors.put(R.string.why_system_ui_crash, R.string.you_may_get_system_ui_crash);
        faqByCategory.put(R.string.crashes_and_errors, crashesAndErrors);

        final Map<Integer, Integer> videoAudio = new LinkedHashMap<>();
        videoAudio.put(R.string.why_cant_rec_internal_sound, R.string.does_not_support_internal_sound);
        videoAudio.put(R.string.why_videos_look_smaller, R.string.videos_will_appear_smaller_if);
        videoAudio.put(R.string.why_do_i_get_blank_videos, R.string.cant_rec_copy_protected_content);
        videoAudio.put(R.string.why_cant_i_play_video, R.string.video_might_get_corrupted);
        videoAudio.put(R.string.why_are_videos_ruined_after_sharing, R.string.whatsapp_compression_issue);
        faqByCategory.put(R.string.video_and_audio, videoAudio);
    }

    private RecyclerView recyclerView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is built, when getActivity() is attached and its title can be set.
        getActivity().setTitle(getString(R.string.faq));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        FastAdapter<QuestionItem> fastAdapter = new FastAdapter<>();
        // With state management not based on positions, expanded state stays on the items
        // themselves. Stable ids keep RecyclerView from treating rebinds as new rows.
        fastAdapter.withPositionBasedStateManagement(false)
                .setHasStableIds(true);

        final ItemAdapter itemAdapter = new ItemAdapter<>();

        final FaqHeaderAdapter faqHeaderAdapter = new FaqHeaderAdapter();

        final HeaderAdapter headerAdapter = new HeaderAdapter();

        // The decoration asks faqHeaderAdapter for header ids and header views as it draws each
        // row.
        final StickyRecyclerHeadersDecoration stickyHeader = new StickyRecyclerHeadersDecoration(faqHeaderAdapter);
        recyclerView.addItemDecoration(stickyHeader);

        // Each wrap registers an adapter with the same fastAdapter and returns it, so the
        // RecyclerView gets fastAdapter. FaqHeaderAdapter owns no rows but can look up any row by
        // its global position.
        recyclerView.setAdapter(faqHeaderAdapter.wrap(itemAdapter.wrap(headerAdapter.wrap(fastAdapter))));

        final FastAdapter.OnClickListener itemClickListener = new FastAdapter.OnClickListener() {
            @Override
            public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
                if (item instanceof QuestionItem) {
                    // rebind the row so the expand arrow reflects the new state; the plain notify,
                    // as notifyAdapterItemChanged collapses an expanded item
                    adapter.getFastAdapter().notifyItemChanged(position);
                }
                // Returning false does not mark the click as consumed.
                return false;
            }
        };

        // Each question gets the category text and the category resource id as its header id. All
        // rows of one category therefore share a header. For example, crashes_and_errors yields
        // two questions, each with a single answer, and all four rows report
        // R.string.crashes_and_errors.
        for (final Map.Entry<Integer, Map<Integer, Integer>> categorizedFaq : faqByCategory.entrySet()) {
            final int categoryId = categorizedFaq.getKey();
            final String category = getString(categoryId);
            for (final Map.Entry<Integer, Integer> questionAndAnswer : categorizedFaq.getValue().entrySet()) {
                final int questionId = questionAndAnswer.getKey();
                final QuestionItem question = new QuestionItem(getString(questionId), category, categoryId);
                question.withOnItemClickListener(itemClickListener);

                final int answerId = questionAndAnswer.getValue();
                final AnswerItem answer = new AnswerItem(getString(answerId), category, categoryId);
                // The parent link is set directly rather than through withParent. getParent needs
                // it so the answer can be traced back to its question.
                answer.question = question;

                final List<AnswerItem> subItems = new ArrayList<>();
                subItems.add(answer);
                // Each question holds exactly one sub-item, so expanding it reveals a single
                // answer row.
                question.withSubItems(subItems);

                // Only questions go into the adapter; answers appear when their question is
                // expanded.
                itemAdapter.add(question);
            }
        }

        faqHeaderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // After a whole-data change, cached header views are dropped so they are drawn
                // again from the current rows.
                stickyHeader.invalidateHeaders();
            }
        });

        return view;
    }
}
