/*
 * Loads Roboto Regular and Roboto Bold from the app's assets on first request and keeps each in a
 * static field. Later calls, including those from setRobotoTypeface, reuse the same Typeface
 * objects.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

public class TypefaceUtils {

    @Nullable
    private static Typeface robotoRegular;
    @Nullable
    private static Typeface robotoBold;

    private TypefaceUtils() {
        // NO-OP
    }

    @NonNull
    public static Typeface getRobotoBold(@NonNull final Context context) {
        // The field stays null until the first call; on that call the Context is used only to
        // reach its assets.
        if (robotoBold == null) {
            robotoBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        }

        return robotoBold;
    }

    @NonNull
    public static Typeface getRobotoRegular(@NonNull final Context context) {
        if (robotoRegular == null) {
            robotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }

        return robotoRegular;
    }

    /**
     * Only a BOLD style maps to Roboto Bold. NORMAL, ITALIC, BOLD_ITALIC or a view with no
     * typeface at all get Roboto Regular, so any italic style is not carried over.
     */
    public static void setRobotoTypeface(@NonNull final TextView textView) {
        final Typeface tf = textView.getTypeface();

        final int style;

        if (tf != null) {
            style = tf.getStyle();
        } else {
            style = Typeface.NORMAL;
        }

        final Context context = textView.getContext();

        final Typeface typeface;

        switch (style) {

            case Typeface.BOLD:
                typeface = TypefaceUtils.getRobotoBold(context);
                break;

            default:
                typeface = TypefaceUtils.getRobotoRegular(context);
        }

        textView.setTypeface(typeface);
    }

}
