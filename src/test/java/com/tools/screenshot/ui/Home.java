/*
 * Shared helpers that reach the home activity the way a launch does: start follows the launcher
 * activity to the activity it starts, open builds any activity from an intent, and click taps a
 * drawer entry. Each one acts and then idles the main looper, so posted work is done before the
 * caller asserts.
 */
package com.tools.screenshot.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and works the home screen as a user would.
 */
public final class Home {

    private Home() {
    }

    /**
     * Opens the manifest's launcher (the device check) with the given extras and follows it to
     * the home screen it opens.
     */
    public static MainActivity start(final Intent extras) {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        // The extras are merged into the launch intent. The launcher must itself start home, or
        // open fails with "no activity started".
        final Activity setup = open(launch.putExtras(extras));
        return (MainActivity) open(shadowOf(setup).getNextStartedActivity());
    }

    public static MainActivity start() {
        return start(new Intent());
    }

    /**
     * Builds the activity an intent names, as the system would on startActivity.
     */
    public static Activity open(final Intent intent) {
        assertNotNull("no activity started", intent);
        try {
            // The class comes from the intent's component; a missing class becomes a test failure.
            final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the drawer item with the given identifier.
     */
    public static void click(final MainActivity activity, final long itemId) {
        final RecyclerView list = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        final int position = ((FastAdapter<?>) list.getAdapter()).getPosition(itemId);
        // Scrolling first makes sure a view holder is bound at the position, since
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
