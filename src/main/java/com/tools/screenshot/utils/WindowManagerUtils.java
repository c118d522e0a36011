package com.tools.screenshot.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.WindowManager;

import com.tools.screenshot.ui.notifications.MiscNotificationFactory;

import timber.log.Timber;

/**
 * A class to hold all the {@link WindowManager} functionality.
 */
public class WindowManagerUtils {

    private WindowManagerUtils() {
        // NO-OP
    }

    @NonNull
    private static WindowManager getWindowManager(@NonNull final Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Add a view
     *
     * @param context to be used
     * @param root    to be added which will be removed if it exist.
     */
    public static boolean addView(final Context context, final View root, WindowManager.LayoutParams params,
                                  MiscNotificationFactory miscNotificationFactory) {
        final boolean rv;

        // Removing first keeps an already attached view from making addView throw. A failed
        // removal is ignored here.
        remove(context, root);
        try {
            getWindowManager(context).addView(root, params);
            rv = true;
        } catch (final SecurityException e) {
            // canDrawOverlays exists only from API 23. Below that there is no runtime overlay
            // grant, so the exception must have another cause.
            final boolean alreadyGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);

            if (alreadyGranted) {
                // Not caused by a missing overlay permission, so just log the exception.
                Timber.e(e);
            } else {
                // We don't have the overlay permission so notify the user.
                final Notification notification = miscNotificationFactory.createMissingOverlayPermissionNotification();

                // A fixed id makes repeated failures replace one notification rather than stack
                // up.
                NotificationManagerCompat.from(context).notify(4985, notification);
            }

            return false;
        } catch (final Exception e) {
            Timber.e(e);

            return false;
        }

        return rv;
    }

    /**
     * Remove a view.
     *
     * @param context to be used.
     * @param root    to be removed.
     */
    public static boolean remove(final Context context, final View root) {
        // IllegalArgumentException is expected when the view is not attached, as on every first
        // addView, so it is logged at debug level only. The method returns true only when a view
        // was actually removed.
        try {
            getWindowManager(context).removeView(root);

            return true;
        } catch (final IllegalArgumentException e) {
            // Thrown when the view is not attached to the window manager.
            Timber.d(e);
        } catch (final Exception e) {
            Timber.e(e);
        }

        return false;
    }

}
