/*
 * Loads drawable resources through AppCompatDrawableManager and can tint them. Every public method
 * is loadDrawable followed by tintDrawable; they differ only in where the tint colour comes from:
 * a raw colour int, a colour resource, or the theme's colorPrimary. A null context gives a null
 * drawable, and a null colour leaves the loaded drawable untinted.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;

public class DrawableUtils {

    private DrawableUtils() {
    }

    @Nullable
    private static Drawable loadDrawable(@Nullable Context context, @DrawableRes int drawableRes) {

        return context != null ? AppCompatDrawableManager.get().getDrawable(context, drawableRes) : null;
    }

    @Nullable
    private static Drawable tintDrawable(@Nullable Drawable drawable, @Nullable Integer color) {
        Drawable result;
        if (drawable == null) {
            result = null;
        } else {
            if (color == null) {
                result = drawable;
            } else {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource; wrap lets DrawableCompat apply the tint
                // on older API levels.
                result = DrawableCompat.wrap(drawable.mutate());
                DrawableCompat.setTint(result, color);
                // SRC_IN keeps the drawable's alpha shape and replaces its colour with the tint.
                DrawableCompat.setTintMode(result, PorterDuff.Mode.SRC_IN);
            }
        }

        return result;
    }

    @Nullable
    public static Drawable getColoredDrawable(@Nullable Context context, @DrawableRes int drawableRes, int color) {

        return tintDrawable(
                loadDrawable(context, drawableRes),
                color
        );
    }

    @Nullable
    public static Drawable getColoredDrawableWithColorRes(@Nullable Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {

        return tintDrawable(
                loadDrawable(context, drawableRes),
                context != null ? ContextCompat.getColor(context, colorRes) : null
        );
    }

    @Nullable
    public static Drawable getIconDrawable(@Nullable Context context, @DrawableRes int drawableRes) {

        Integer color = context != null
                ? UIUtils.getThemeColor(context, R.attr.colorPrimary)
                : null;

        return tintDrawable(
                loadDrawable(context, drawableRes),
                color
        );
    }

}
