package ab.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * DrawableCompat.wrap may return a different object, so callers must use the returned
     * drawable; the tint is set on it. mutate() comes first, so the tint does not spread to other
     * drawables that share the resource's constant state.
     */
    public static Drawable getColored(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);

        return wrapped;
    }

    /**
     * color is a resolved ARGB value, not a resource id. For a resource id use
     * getColoredWithColorRes.
     */
    public static Drawable getColoredWithActualColor(Context context, @DrawableRes int resourceDrawable, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceDrawable);
        return getColored(drawable, color);
    }

    public static Drawable getColoredWithColorRes(Context context, @DrawableRes int resourceDrawable, @ColorRes int resourceColor) {
        return getColoredWithActualColor(context, resourceDrawable, ContextCompat.getColor(context, resourceColor));
    }
}
