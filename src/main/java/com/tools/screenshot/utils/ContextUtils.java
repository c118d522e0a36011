/*
 * Reads the current configuration's orientation; a square or undefined configuration counts as not
 * portrait.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class ContextUtils {

    private ContextUtils() {
    }

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
