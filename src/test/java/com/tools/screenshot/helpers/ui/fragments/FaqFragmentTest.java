/*
 * Checks the FAQ screen reached from the home drawer through the Home helper. The FAQ sits in the
 * platform fragment manager while the support one is empty, and it titles the activity. It lists
 * eight questions, whose answer appears as an extra row after the tapped question and goes again
 * on a second tap. Choosing triggers in the drawer puts a support fragment back in the same
 * container.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragment;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The FAQ, opened from the home screen's drawer: its questions, each of which a tap opens to its
 * answer and a second tap closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest {

    @Test
    public void theDrawerShowsTheQuestionsWhichOpenToTheirAnswers() {
        final MainActivity home = Home.start();
        Home.click(home, R.id.drawer_item_type_faq);

        // The FAQ is a framework fragment, so the support manager must have nothing in the same
        // container.
        assertTrue(home.getFragmentManager().findFragmentById(R.id.fragment) instanceof FaqFragment);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.fragment));
        assertEquals(home.getString(R.string.faq), home.getTitle());
        final RecyclerView list = home.findViewById(R.id.recycler_view);
        // Eight question rows while every answer is closed.
        assertEquals(8, list.getAdapter().getItemCount());
        final View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(home.getString(R.string.why_cant_I_open_app), ((TextView) first.findViewById(R.id.question)).getText().toString());

        first.performClick();
        // The row change is applied on the main looper, so it is idled before the count is read.
        Home.idle();
        // Opening adds one row, 8 + 1 = 9: the answer, placed right after its question at position
        // 1.
        assertEquals(9, list.getAdapter().getItemCount());
        final TextView answer = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.answer);
        assertEquals(home.getString(R.string.app_needs_overlay_permission), answer.getText().toString());

        // The question's view holder is looked up again after the change, and the second tap
        // removes the answer, back to 8.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Home.idle();
        assertEquals(8, list.getAdapter().getItemCount());

        // Another screen takes the FAQ's place.
        Home.click(home, R.id.drawer_item_type_triggers);
        // The triggers screen is a support fragment, so the framework FAQ fragment must be gone
        // from the container.
        assertNull(home.getFragmentManager().findFragmentById(R.id.fragment));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof TriggersFragment);
    }
}
