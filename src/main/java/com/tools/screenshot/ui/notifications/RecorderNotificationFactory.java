/*
 * Builds the screen-recorder notifications. Three plain status notifications share
 * buildNotification. createRecorderActionsNotification builds a custom RemoteViews control panel
 * whose buttons send service PendingIntents taken from PendingIntentProvider and its
 * IntentFactory, showing the pause and camera buttons according to RecorderSettings. Two error
 * notifications carry tap intents. showRecordingSavedNotification is the only method that posts
 * anything: it posts at once, and when a video Uri is given it adds share and delete actions,
 * loads a thumbnail with the shared bitmap command, reposts under the same id and then tells the
 * optional Listener.
 */
package com.tools.screenshot.ui.notifications;

import ab.commands.AsyncCommand;
import ab.commands.CommandListener;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.tools.screenshot.R;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.ui.receivers.DeleteVideoActionReceiver;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.utils.BitmapUtils;
import com.tools.screenshot.utils.IntentUtils;

/**
 * Lint flags any use of this class from code that can run below API 21.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class RecorderNotificationFactory {

    private final Context context;
    private final PendingIntentProvider pendingIntentProvider;
    /**
     * A single shared command: showRecordingSavedNotification sets its model and listener and then
     * executes it, so each call replaces the previous call's Uri and callback.
     */
    private final AsyncCommand<Uri, Void, Bitmap> commandGetBitmap;
    private final RecorderSettings recorderSettings;
    /**
     * Optional callback, told once per showRecordingSavedNotification call after that call's last
     * post. While it is null, nobody is told.
     */
    @Nullable
    Listener listener;

    RecorderNotificationFactory(Context context,
                                            PendingIntentProvider pendingIntentProvider,
                                            AsyncCommand<Uri, Void, Bitmap> commandGetBitmap,
                                            RecorderSettings recorderSettings) {
        // Only the application context is kept because the module provides this factory as a
        // singleton. Methods that take their own Context use that one instead.
        this.context = context.getApplicationContext();
        this.pendingIntentProvider = pendingIntentProvider;
        this.commandGetBitmap = commandGetBitmap;
        this.recorderSettings = recorderSettings;
    }

    /**
     * Shared by the three status notifications: video-camera small icon, launcher icon as the
     * large icon, app name as the title and the given text. It sets no tap intent and no
     * auto-cancel.
     */
    @NonNull
    private static Notification buildNotification(Context context, String text) {
        int iconResId = R.drawable.ic_video_cam_black_24dp;
        return new NotificationCompat.Builder(context)
                .setSmallIcon(iconResId)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .build();
    }

    /**
     * Uses the passed context, not the stored one, for both the string and the builder; the
     * running and stopping variants below do the same.
     */
    @NonNull
    public Notification createRecordServiceAddingToGalleryNotification(@NonNull Context context) {
        String text = context.getString(R.string.adding_to_gallery);
        return buildNotification(context, text);
    }

    @NonNull
    public Notification createRecordServiceRunningNotification(@NonNull Context context) {
        String text = context.getString(R.string.running);
        return buildNotification(context, text);
    }

    @NonNull
    public Notification createRecordServiceStoppingNotification(@NonNull Context context) {
        String text = context.getString(R.string.stopping_rec);
        return buildNotification(context, text);
    }

    /**
     * When recording is true, the status shows the recording string; if pausing is enabled, the
     * button shows the pause icon and sends pauseRecorder. When false, it shows paused, the play
     * icon and resumeRecorder.
     */
    public Notification createRecorderActionsNotification(boolean recording) {
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_recoder_actions);

        @StringRes int statusResId = recording ? R.string.recording : R.string.paused;
        notificationView.setTextViewText(R.id.status, context.getString(statusResId));

        boolean pauseEnabled = recorderSettings.videoSettings().pauseRecording();
        // INVISIBLE keeps the play/pause button's space when pausing is off, whereas the camera
        // button below uses GONE and gives its space up.
        notificationView.setViewVisibility(R.id.play_pause, pauseEnabled ? View.VISIBLE : View.INVISIBLE);
        // The icon and click intent are set only when the button can be seen.
        if (pauseEnabled) {
            @DrawableRes int playPauseIconResId = recording ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp;
            notificationView.setImageViewResource(R.id.play_pause, playPauseIconResId);
            PendingIntent playPauseIntent =
                    recording ? pendingIntentProvider.servicePendingIntent(pendingIntentProvider.intentFactory.pauseRecorder())
                            : pendingIntentProvider.servicePendingIntent(pendingIntentProvider.intentFactory.resumeRecorder());
            notificationView.setOnClickPendingIntent(R.id.play_pause, playPauseIntent);
        }

        boolean showCameraButton = recorderSettings.showCamera();
        notificationView.setViewVisibility(R.id.camera, showCameraButton ? View.VISIBLE : View.GONE);
        if (showCameraButton) {
            notificationView.setOnClickPendingIntent(R.id.camera,
                    pendingIntentProvider.servicePendingIntent(pendingIntentProvider.intentFactory.toggleCamera()));
        }

        // The text, image, stop and paint buttons are wired on every call regardless of settings,
        // each to its own service PendingIntent.
        notificationView.setOnClickPendingIntent(R.id.text,
                pendingIntentProvider.servicePendingIntent(pendingIntentProvider.intentFactory.toggleText()));
        notificationView.setOnClickPendingIntent(R.id.image,
                pendingIntentProvider.servicePendingIntent(pendingIntentProvider.intentFactory.toggleImage()));
        notificationView.setOnClickPendingIntent(R.id.stop,
                pendingIntentProvider.servicePendingIntent(pendingIntentProvider.intentFactory.stopRecorder()));
        notificationView.setOnClickPendingIntent(R.id.paint,
                pendingIntentProvider.servicePendingIntent(pendingIntentProvider.intentFactory.toggleDraw()));

        // No title or text is set; the collapsed content comes entirely from the custom view.
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_camera_white_24dp)
                .setCustomContentView(notificationView)
                .build();
    }

    @NonNull
    public Notification createRecorderErrorNotification(@NonNull Context context) {
        // Unlike the status notifications, this one carries a tap intent from
        // createErrorPendingIntent; it is not auto-cancelled.
        PendingIntent pendingIntent = pendingIntentProvider.createErrorPendingIntent();
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.recorder_failed))
                .setContentText(context.getString(R.string.unexpected_error_occurred))
                .setContentIntent(pendingIntent)
                .build();
    }

    @NonNull
    public Notification createUnstablePauseRecorderNotification(@NonNull Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.recorder_failed))
                .setContentText(context.getString(R.string.unexpected_error_occurred));
        // Tapping opens PauseableRecoderErrorHandlerActivity; the intent is built with the
        // provider's context and wrapped by newTaskPendingIntent.
        Intent intent = new Intent(pendingIntentProvider.context, PauseableRecoderErrorHandlerActivity.class);
        PendingIntent pendingIntent = PendingIntentProvider.newTaskPendingIntent(pendingIntentProvider.context, intent);
        return builder
                .setContentIntent(pendingIntent)
                .build();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * The first post has no actions and no picture, so it appears before any thumbnail is ready.
     * With a non-null uri, the method adds share and delete actions, loads the thumbnail
     * asynchronously and reposts under the same id, replacing the first post. With a null uri, the
     * first post is final.
     */
    public void showRecordingSavedNotification(@NonNull final Context context, @Nullable Uri uri) {
        // Because the id is fixed, the second notify replaces the first instead of adding another
        // one. The same id is also handed to the delete receiver's intent.
        final int notificationId = 23423;
        final String title = context.getString(R.string.notification_captured_title);
        final String subtitle = context.getString(R.string.notification_captured_subtitle);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(subtitle);

        // Tapping opens the home screen on the videos drawer item.
        Intent intent = pendingIntentProvider.intentFactory.gotoHome(R.id.drawer_item_type_videos, false);
        PendingIntent pending = PendingIntentProvider.newTaskPendingIntent(pendingIntentProvider.context, intent);

        // PRIORITY_HIGH, the empty vibration pattern and the shown timestamp apply to both posts,
        // because the callback reuses this builder.
        notificationBuilder
                .setContentIntent(pending)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(R.drawable.ic_video_cam_black_24dp)
                .setColor(ContextCompat.getColor(context, R.color.primary))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[0])
                .setAutoCancel(true);

        // Issue the initial notification
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // This post happens before the actions are added, so the first version has no share or
        // delete buttons; they appear only when the callback reposts.
        notificationManager.notify(notificationId, notificationBuilder.build());

        if (uri != null) {
            String shareTitle = context.getString(R.string.share);
            Intent shareVideoIntent = IntentUtils.getShareVideoIntent(pendingIntentProvider.context, uri, null);
            PendingIntent sharePendingIntent = PendingIntentProvider.newTaskPendingIntent(pendingIntentProvider.context, shareVideoIntent);
            notificationBuilder
                    .addAction(new NotificationCompat.Action(R.drawable.ic_share_white_24dp, shareTitle, sharePendingIntent));

            String deleteTitle = context.getString(R.string.delete);
            Intent deleteIntent = DeleteVideoActionReceiver.intentDeleteVideo(pendingIntentProvider.context, uri, notificationId);
            // Request code 0 with FLAG_UPDATE_CURRENT means that when a matching PendingIntent
            // already exists, its extras are replaced with this intent's.
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(pendingIntentProvider.context, 0, deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_delete_white_24dp, deleteTitle, deletePendingIntent));

            commandGetBitmap.setModel(uri);
            // The callback can run after this method has returned. It captures the builder,
            // titles, id and context, which is why those locals are final.
            commandGetBitmap.setListener(new CommandListener<Bitmap>() {
                @Override
                public final void onEnd(@Nullable Bitmap bitmap) {
                    super.onEnd(bitmap);
                    // A null bitmap skips the picture but still reposts, so the share and delete
                    // actions still reach the user.
                    if (bitmap != null) {
                        // The squared bitmap serves both as the large icon and as the expanded big
                        // picture, whose title and summary repeat the collapsed title and
                        // subtitle.
                        Bitmap square = BitmapUtils.createSquareBitmap(bitmap);
                        notificationBuilder.setLargeIcon(square);
                        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                                .setBigContentTitle(title)
                                .setSummaryText(subtitle)
                                .bigPicture(square);
                        notificationBuilder.setStyle(style);
                    }
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    notificationManager.notify(notificationId, notificationBuilder.build());

                    // The field is read when the callback runs, so the listener told is whichever
                    // one is set at that time, not at call time.
                    if (listener != null) {
                        listener.onNotificationPosted();
                    }
                }
            });

            commandGetBitmap.execute();
        } else {
            // Without a uri there is no asynchronous step, so the listener is told right after the
            // single post.
            if (listener != null) {
                listener.onNotificationPosted();
            }
        }
    }

    /**
     * Called once the saved-video notification has reached its final posted form.
     */
    public interface Listener {
        void onNotificationPosted();
    }
}
