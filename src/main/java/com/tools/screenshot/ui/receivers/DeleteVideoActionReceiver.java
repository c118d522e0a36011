/*
 * Handles the delete action from the saved-recording notification. intentDeleteVideo builds the
 * broadcast with the video Uri as data and the notification id as an extra. onReceive cancels that
 * notification first, then hands the Uri to the video action handler of a freshly built UI
 * component.
 */
package com.tools.screenshot.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.ui.DaggerUIComponent;

import timber.log.Timber;

/**
 * The saved-recording notification's delete button: dismisses the notification and deletes the
 * video in the background.
 */
public class DeleteVideoActionReceiver extends BroadcastReceiver {

    /**
     * Key shared by intentDeleteVideo and onReceive; both must use it for the id to arrive.
     */
    private static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    /**
     * The video travels as the intent's data, so the notification's PendingIntent carries it.
     */
    @NonNull
    public static Intent intentDeleteVideo(@NonNull Context context, @NonNull Uri video, int notificationId) {
        return new Intent(context, DeleteVideoActionReceiver.class)
                .setData(video)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing id, so a notification whose id really is -1 is never cancelled.
        final int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        if (notificationId != -1) {
            NotificationManagerCompat.from(context).cancel(notificationId);
        }

        // The notification is already dismissed at this point even when the intent carries no
        // video.
        final Uri video = intent.getData();
        if (video == null) {
            Timber.e("no video to delete");
            return;
        }
        // Each broadcast builds its own component from the receiver's context; nothing is kept
        // between deliveries.
        DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(context))
                .build()
                .videoActionHandler()
                .deleteAsync(video);
    }
}
