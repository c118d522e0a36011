/*
 * Unregisters a broadcast receiver without letting any exception escape; a null context or
 * receiver is skipped.
 */
package com.tools.screenshot.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.annotation.Nullable;

import timber.log.Timber;

public class BroadcastReceiverUtils {

    private BroadcastReceiverUtils() {
    }

    public static void unregisterSafely(@Nullable Context context, @Nullable BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Timber.d(e, "Receiver not registered");
            } catch (Exception e) {
                Timber.e(e, "Failed to unregister receiver");
            }
        }
    }

}
