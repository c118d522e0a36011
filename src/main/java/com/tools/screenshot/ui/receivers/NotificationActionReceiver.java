/*
 * Handles the broadcasts fired by the screenshot notification's buttons. The static builders
 * create intents carrying an action plus, for share and delete, the image path and the id of the
 * notification to dismiss. onReceive first cancels that notification, then rejects intents with no
 * action, builds a UI component, and dispatches on the action. Share sends the file out, delete
 * removes the image through the image action handler, and stop halts the screenshot manager. The
 * extra keys and action strings are shared by the builders and onReceive, so both sides must keep
 * using the same constants.
 */
package com.tools.screenshot.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.UIComponent;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.TimberUtils;

import java.io.File;

import timber.log.Timber;

public class NotificationActionReceiver extends BroadcastReceiver {

    /**
     * Extra keys written by the intent builders and read back in onReceive; renaming one side
     * alone makes onReceive see missing values.
     */
    private static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";
    private static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    /**
     * Action strings that the switch in onReceive compares against; an intent with any other
     * action falls to the default branch and only logs.
     */
    private static final String ACTION_DELETE = "ACTION_DELETE";
    private static final String ACTION_SHARE = "ACTION_SHARE";
    private static final String ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE";

    /**
     * Carries no notification id, so onReceive reads the -1 default and cancels no notification
     * before stopping the service.
     */
    public static Intent intentStopService() {
        return new Intent(ACTION_STOP_SERVICE);
    }

    /**
     * Both extras are needed: the id lets onReceive dismiss the notification, and the path tells
     * it which file to share.
     */
    public static Intent intentShare(@NonNull String imagePath, int notificationId) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return intent;
    }

    /**
     * Same extras as the share intent, so the two actions take the same path-lookup branch in
     * onReceive.
     */
    public static Intent intentDelete(@NonNull String imagePath, int notificationId) {
        Intent deleteIntent = new Intent(ACTION_DELETE);
        deleteIntent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        deleteIntent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return deleteIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the default when the extra is absent, so a notification really posted with id -1
        // would also never be cancelled here.
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        if (notificationId != -1) {
            // Cancelling happens before the action is checked, so the notification is dismissed
            // even when the intent turns out to have no action or no path.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            notificationManagerCompat.cancel(notificationId);
        }

        String action = intent.getAction();
        // A null or empty action reports a stack trace and returns before the component is built,
        // so nothing else runs.
        if (StringUtils.isEmpty(action)) {
            TimberUtils.sendStacktrace("action not specified in notification action handler receiver");
            return;
        }

        // A new component graph is built for every broadcast, using the received context for the
        // application module.
        UIComponent uiComponent = DaggerUIComponent
            .builder()
            .applicationModule(new ApplicationModule(context))
            .build();

        switch (action) {
            case ACTION_SHARE:
            case ACTION_DELETE:
                // Share and delete both need the path, so they are looked up together and split by
                // a second check on the action.
                String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
                if (!StringUtils.isEmpty(imagePath)) {
                    if (ACTION_SHARE.equals(action)) {
                        // The premium flag is handed to ImageUtils.share along with the file, so
                        // sharing can differ for premium users.
                        boolean isPremiumUser = uiComponent.isPremiumUser();
                        ImageUtils.share(context, new File(imagePath), isPremiumUser);
                    } else {
                        uiComponent.imageActionHandler().delete(new Image(imagePath));
                    }
                } else {
                    // A missing or empty path is only logged; the notification has already been
                    // cancelled by this point.
                    Timber.e("imagePath is empty");
                }
                break;
            case ACTION_STOP_SERVICE:
                uiComponent.screenshotManager().stop();
                break;
            default:
                // Unknown actions are logged with their value so a mismatched action string can be
                // traced.
                Timber.e("%s.%s: unknown action=%s", "NotificationActionReceiver", "onReceive", action);
        }
    }
}
