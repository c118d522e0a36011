/*
 * Builds the PendingIntents that notifications attach to taps and action buttons, aimed at
 * activities, broadcast receivers or services. Each instance method takes a fresh request code
 * from one static counter shared by all instances, so two calls with equal intents still produce
 * separate PendingIntents rather than one replacing the other. The static newTaskPendingIntent
 * instead always uses request code 0 with FLAG_UPDATE_CURRENT, so equal intents share one
 * PendingIntent and the newest extras win. The intent methods change the Intent they are given.
 */
package com.tools.screenshot.ui.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.MainActivity;

final class PendingIntentProvider
{
    /**
     * Pre-incremented before each use, so the first code issued is 2.
     */
    private static int requestCode = 1;

    final Context context;
    final IntentFactory intentFactory;

    PendingIntentProvider(@NonNull Context context, IntentFactory intentFactory)
    {
        // Keeping the application context lets a long-lived provider avoid holding an activity.
        this.context = context.getApplicationContext();
        this.intentFactory = intentFactory;
    }

    @NonNull
    static PendingIntent newTaskPendingIntent(@NonNull Context context, @NonNull Intent intent)
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @NonNull
    final PendingIntent mainActivityPendingIntent()
    {
        return activityPendingIntent(new Intent(context, MainActivity.class));
    }

    @NonNull
    final PendingIntent activityPendingIntent(@NonNull Intent intent)
    {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context such
        // as a notification; together with CLEAR_TASK the existing task is cleared and the target
        // starts as its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return PendingIntent.getActivity(context, ++requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * A failed recording opens the FAQ, which answers why recordings stop.
     */
    @NonNull
    final PendingIntent createErrorPendingIntent()
    {
        return activityPendingIntent(intentFactory.gotoHome(R.id.drawer_item_type_faq, false));
    }

    /**
     * The action intents name no receiver; limited to this package, they still reach the
     * manifest receivers, which get no implicit broadcasts from Oreo on. Mutates the passed
     * intent.
     */
    @NonNull
    final PendingIntent broadcastPendingIntent(@NonNull Intent intent)
    {
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, ++requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @NonNull
    final PendingIntent servicePendingIntent(@NonNull Intent intent)
    {
        // The service request code comes from the same counter, so it never collides with the
        // activity or broadcast codes from this class.
        return PendingIntent.getService(context, ++requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
