/*
 * Builds the home screen widget's PendingIntent around ToggleScreenshotServiceActivity's start
 * intent.
 */
package com.tools.screenshot.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivity;

/**
 * PendingIntents for places outside the notifications, which have their own provider.
 */
public final class PendingIntentUtils {

    private PendingIntentUtils() {
        // NO-OP
    }

    /**
     * A tap on the widget opens the screen that starts or stops the screenshot service. The
     * intent never changes, so it is immutable from Marshmallow on.
     */
    @NonNull
    public static PendingIntent getAppWidgetPendingIntent(@NonNull Context context) {
        final Intent intent = ToggleScreenshotServiceActivity.intentStart(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call returns the same PendingIntent,
        // refreshed with this intent's extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, 0, intent, flags);
    }
}
