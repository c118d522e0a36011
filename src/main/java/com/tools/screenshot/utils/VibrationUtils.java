/*
 * One-shot vibration helper that picks the API by Android version: VibrationEffect from Android O
 * on, the older millisecond overload before it.
 */
package com.tools.screenshot.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibrationUtils {

    private VibrationUtils() {
    }

    /**
     * Does nothing on a device without a vibrator.
     */
    public static void vibrate(Context context, long milliseconds) {
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService may return null here, and hasVibrator is false on a device without one;
        // either way the call returns quietly.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrateOnce(vibrator, milliseconds);
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void vibrateOnce(Vibrator vibrator, long milliseconds) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
