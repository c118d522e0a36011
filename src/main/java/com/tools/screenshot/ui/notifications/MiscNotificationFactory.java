/*
 * Builds two standalone warning notifications. One says the camera could not be started. The other
 * asks for the overlay permission, and its tap target and action button both open the system
 * overlay-permission screen. Both decode the same warning drawable as the large icon, put the
 * message in a BigTextStyle so the full text shows when expanded, and are auto-cancelled. Nothing
 * is posted here; callers receive the built Notification and post it themselves.
 */
package com.tools.screenshot.ui.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.tools.screenshot.R;

public class MiscNotificationFactory {
    private final PendingIntentProvider pendingIntentProvider;
    private final Context context;

    MiscNotificationFactory(Context context, PendingIntentProvider pendingIntentProvider) {
        // Only the application context is kept, because the module provides this factory as a
        // singleton and it must not hold a shorter-lived context.
        this.context = context.getApplicationContext();
        this.pendingIntentProvider = pendingIntentProvider;
    }

    @NonNull
    public Notification createCameraNotAccessibleNotification() {
        Bitmap notificationIconInCaseAppVersionIsNot17 =
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_warning_white_24dp);
        String message = context.getString(R.string.could_not_start_camera);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(notificationIconInCaseAppVersionIsNot17)
                .setContentTitle(context.getString(R.string.camera_seems_busy))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setAutoCancel(true);
        // No content intent or action is attached, unlike the overlay-permission notification
        // below.
        return notification.build();
    }

    @NonNull
    public Notification createMissingOverlayPermissionNotification() {
        Bitmap notificationIconInCaseAppVersionIsNot17 =
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_warning_white_24dp);
        String message = context.getString(R.string.app_needs_overlay_permission);
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // The package: URI opens the settings screen at this app's own entry; a package named
        // com.example.app gives package:com.example.app.
        intent.setData(Uri.parse("package:" + pendingIntentProvider.context.getPackageName()));
        // One PendingIntent serves both the notification tap and the action button, so either one
        // leads to the same settings screen.
        PendingIntent pendingIntent = PendingIntentProvider.newTaskPendingIntent(pendingIntentProvider.context, intent);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(notificationIconInCaseAppVersionIsNot17)
                .setContentTitle(context.getString(R.string.missing_permission))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_touch_black_24dp,
                        context.getString(R.string.grant_overlay_permission),
                        pendingIntent)
                .setAutoCancel(true);
        return notification.build();
    }
}
