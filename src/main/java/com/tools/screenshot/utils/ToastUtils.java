/*
 * Shows long or short toasts from a string resource or from text, each created on the application
 * context of the given Context.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
        // NO-OP
    }

    public static void showLongToast(final Context context, @StringRes final int message) {
        showLongToast(context, context.getString(message));
    }

    public static void showLongToast(final Context context, final CharSequence msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Passes the resource id straight to Toast.makeText, whereas the long variant resolves the
     * string with getString first.
     */
    public static void showShortToast(final Context context, @StringRes final int message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

}
