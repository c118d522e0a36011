/*
 * Builds the app's notifications. The ongoing screenshot-service notification is returned for the
 * caller to post. The factory posts three others itself under fixed ids: storage not writable
 * (104), restart needed (103) and image saved (102). Every notification starts from
 * createBaseBuilder, which reads the hide-icon preference and the app's priority setting at build
 * time, so a changed setting applies from the next notification built. Tap targets and action
 * buttons come from PendingIntentProvider, whose context and intent factory fields are also used
 * directly. isRooted and canRecord are fixed when the factory is constructed, while the
 * preferences are read on every call.
 */
package com.tools.screenshot.ui.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.ScreenshotTriggersService;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.ui.receivers.NotificationActionReceiver;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class ScreenshotNotificationFactory
{
    private final Context                   context;
    private final PendingIntentProvider     pendingIntentProvider;
    private final ScreenshotSettings        screenshotSettings;
    private final AppSettings               appSettings;
    private final boolean                   isRooted;
    private final BoolPreference            notificationPreference;
    private final BoolPreference            hideIconPreference;
    private final boolean                   canRecord;

    ScreenshotNotificationFactory(Context context, HideNotificationIconPreference prefHideIcon,
                                  NotificationPreference prefNotification,
                                  PendingIntentProvider pendingIntentProvider,
                                  ScreenshotSettings screenshotSettings,
                                  AppSettings appSettings,
                                  boolean isRooted,
                                  boolean canRecord)
    {
        this.context = context.getApplicationContext();
        this.pendingIntentProvider = pendingIntentProvider;
        this.screenshotSettings = screenshotSettings;
        this.appSettings = appSettings;
        this.isRooted = isRooted;
        hideIconPreference = prefHideIcon;
        this.canRecord = canRecord;
        notificationPreference = prefNotification;
    }

    /**
     * Returns null instead of throwing when building fails, after logging the exception; only the
     * saved-image notification uses this, and it then posts nothing.
     */
    @Nullable
    private static Notification buildNotificationSafely(@NonNull NotificationCompat.Builder builder)
    {
        Notification notification = null;

        try
        {
            notification = builder.build();
        }
        catch(Exception ex)
        {
            Timber.e(ex, "could not build notification");
        }

        return notification;
    }

    private NotificationCompat.Builder createBaseBuilder()
    {
        // With the hide-icon preference set, the transparent icon is used so the status bar shows
        // no visible glyph.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(hideIconPreference.get() ?
                        R.mipmap.ic_stat_image_camera_transparent : R.mipmap.ic_stat_image_camera)
                .setPriority(appSettings.notificationPriority());

        return builder;
    }

    private void showNotification(int notificationId, Notification notification)
    {
        // Posting again with an id already shown replaces that notification, so each kind appears
        // at most once.
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

    /**
     * Builds the persistent service notification without posting it. The tap action and up to
     * three buttons depend on root, the tappable preference, canRecord and the overlay setting.
     * For example, rooted, tappable, able to record and overlay toggle off gives: tap captures,
     * with the buttons Record, Open and Stop in that order.
     */
    @NonNull
    public Notification notificationScreenshotService()
    {
        NotificationCompat.Action navigateAction = null;
        String contentText;
        PendingIntent pendingIntent;

        final NotificationCompat.Builder builder = createBaseBuilder()
                .setContentTitle(context.getString(R.string.app_name));

        // Read once, so both checks below see the same value even if the preference changes in
        // between.
        final boolean isTappableNotification = notificationPreference.get();

        // Both conditions must hold; a rooted device with the tappable preference off gets the
        // plain "running" text, and tapping opens the main activity.
        if(isRooted && isTappableNotification)
        {
            contentText = context.getString(R.string.click_to_capture);

            pendingIntent = pendingIntentProvider.servicePendingIntent(
                    ScreenshotTriggersService.intentCapture(pendingIntentProvider.context));

            navigateAction = new NotificationCompat.Action(R.mipmap.ic_stat_action_open_in_new,
                    context.getString(R.string.open),
                    pendingIntentProvider.mainActivityPendingIntent());
        }
        else
        {
            contentText = context.getString(R.string.is_running);

            pendingIntent = pendingIntentProvider.mainActivityPendingIntent();
        }

        builder.setContentText(contentText).setContentIntent(pendingIntent);

        // The first button is Record when recording is possible from a tappable notification;
        // otherwise it is Settings.
        if(isTappableNotification && canRecord)
        {
            builder.addAction(R.drawable.ic_video_cam_black_24dp,
                    context.getString(R.string.record),
                    pendingIntentProvider.servicePendingIntent(
                            ScreenshotTriggersService.intentRecord(pendingIntentProvider.context)));
        }
        else
        {
            builder.addAction(R.mipmap.ic_stat_action_settings,
                    context.getString(R.string.settings),
                    pendingIntentProvider.activityPendingIntent(
                            pendingIntentProvider.intentFactory.gotoHome(R.id.drawer_item_type_settings, false)));
        }

        // Added after the first button, so Open sits in the middle. It exists only in the rooted,
        // tappable case.
        if(navigateAction != null) builder.addAction(navigateAction);

        // When the overlay toggle is enabled it takes the last slot, and the notification then has
        // no Stop button.
        if(appSettings.toggleOverlayButtonFromNotification())
        {
            builder.addAction(R.mipmap.ic_stat_visibility,
                    context.getString(R.string.overlay_button),
                    pendingIntentProvider.servicePendingIntent(
                            ScreenshotTriggersService.intentToggleOverlayTrigger(pendingIntentProvider.context)));
        }
        else
        {
            // Stop goes out as a package-limited broadcast to the action receiver rather than
            // straight to the service.
            builder.addAction(R.mipmap.ic_stat_navigation_close,
                    context.getString(R.string.stop),
                    pendingIntentProvider.broadcastPendingIntent(NotificationActionReceiver.intentStopService()));
        }

        // Auto-cancel is off so a tap does not dismiss the ongoing notification. A plain build()
        // is used here, so a build failure throws to the caller instead of returning null.
        return builder.setAutoCancel(false).build();
    }

    public void notifyExternalStorareIsNotWritable()
    {
        final String failedToSaveSubject = context.getString(R.string.external_storage_not_available);
        // The content intent carries no action or target. Together with auto-cancel, a tap just
        // dismisses the notification.
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);

        final Notification notification = createBaseBuilder()
                .setContentTitle(context.getString(R.string.failed_to_save_image))
                .setContentText(failedToSaveSubject)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(failedToSaveSubject))
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .build();

        showNotification(104, notification);
    }

    public void notifyToRestartOnScreenshotSaveError()
    {
        final String failedToSaveSubject = context.getString(R.string.restart_on_screenshot_save_error);

        final Notification notification = createBaseBuilder()
                .setContentTitle(context.getString(R.string.restart_service))
                .setContentText(failedToSaveSubject)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(failedToSaveSubject))
                .setContentIntent(pendingIntentProvider.mainActivityPendingIntent())
                .setAutoCancel(true)
                .build();

        // Tapping opens the main activity and dismisses the notification.
        showNotification(103, notification);
    }

    /**
     * Shows the saved screenshot under id 102. The same id is passed into the share and delete
     * intents. The text is the file's base name: for "/pictures/shot_1.png"
     * FilenameUtils.getBaseName gives "shot_1".
     */
    public void showImageSavedNotification(final String imagePath)
    {
        final NotificationCompat.Builder builder = createBaseBuilder()
                .setContentTitle(context.getString(R.string.screenshot_saved))
                .setContentText(FilenameUtils.getBaseName(imagePath))
                .setContentIntent(
                        pendingIntentProvider.activityPendingIntent(
                                pendingIntentProvider.intentFactory.viewFolder(imagePath)))
                .addAction(R.mipmap.ic_stat_social_share,
                                context.getString(R.string.share),
                                pendingIntentProvider.broadcastPendingIntent(
                                        NotificationActionReceiver.intentShare(imagePath, 102)))
                .addAction(R.mipmap.ic_stat_action_delete,
                                context.getString(R.string.delete),
                                pendingIntentProvider.broadcastPendingIntent(
                                        NotificationActionReceiver.intentDelete(imagePath, 102)))
                .setAutoCancel(true);

        // High priority overrides the base priority. Together with a vibration pattern (even an
        // empty one, which never pulses), it lets systems before Oreo show the notification as
        // heads-up.
        if(screenshotSettings.showHeadsUpNotification())
        {
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setVibrate(new long[0]);
        }

        final Notification notification = buildNotificationSafely(builder);

        // A null result means building failed and was logged. Nothing is posted, and any earlier
        // notification under 102 stays.
        if(notification != null) showNotification(102, notification);
    }
}
