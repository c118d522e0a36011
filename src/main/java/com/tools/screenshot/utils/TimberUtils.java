/*
 * Logs a message at error level together with a stack trace of the caller, which it gets by
 * throwing and catching a RuntimeException.
 */
package com.tools.screenshot.utils;

import android.support.annotation.NonNull;

import timber.log.Timber;

public class TimberUtils {

    private TimberUtils() {
    }

    public static void sendStacktrace(@NonNull String message) {
        try {
            throw new RuntimeException(message);
        } catch (RuntimeException e) {
            Timber.e(e, message);
        }
    }

}
