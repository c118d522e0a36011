/*
 * Converts dp to px from the screen's density.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * Density-independent pixels to pixels: 48 dp are 96 px on a 320 dpi screen.
     */
    public static float convertDpToPixel(float dp, Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so 10 dp at 480 dpi gives 30 px; the float is not rounded.
        return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}
