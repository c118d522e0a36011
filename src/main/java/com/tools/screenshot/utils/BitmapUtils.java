/*
 * Bitmap cropping helper that cuts the centred square out of a bitmap.
 */
package com.tools.screenshot.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The centred square of the bitmap, as wide as its shorter side; a 1920x1080 frame gives its
     * middle 1080x1080.
     */
    @NonNull
    public static Bitmap createSquareBitmap(@NonNull Bitmap bitmap) {
        final int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // With an odd difference the half pixel is dropped: a 1081x1080 bitmap gives x 0, not 0.5.
        final int x = (bitmap.getWidth() - side) / 2;
        final int y = (bitmap.getHeight() - side) / 2;
        return Bitmap.createBitmap(bitmap, x, y, side, side);
    }
}
