package com.tools.screenshot.helpers.ui.fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tools.screenshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest {

    @Test
    public void listsTheQuestions() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new FaqFragment()).commitNow();

        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals(activity.getString(R.string.faq), activity.getTitle());
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
