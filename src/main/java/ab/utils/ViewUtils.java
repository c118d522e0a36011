package ab.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

/**
 * Utility class for manage {@link View}
 */

public final class ViewUtils {
    /**
     * Adds a {@link View} to a given {@link ViewGroup}
     *
     * @param parent the {@link ViewGroup}
     * @param child  the {@link View}
     */
    public static void addView(@Nullable ViewGroup parent, @Nullable View child) {
        if (parent != null && child != null) {
            // The child leaves its current parent first, because ViewGroup.addView throws
            // IllegalStateException for a child that already has a parent.
            ViewUtils.removeView(child);
            // The count is read after the removal. For example, a parent with 3 children including
            // this one drops to 2, and the child is re-added at index 2, the end.
            ViewUtils.addView(parent, child, parent.getChildCount());
        }
    }

    /**
     * Adds a {@link View} to a given {@link ViewGroup}
     *
     * @param parent   the {@link ViewGroup}
     * @param child    the {@link View}
     * @param position the position for the {@link View} in the {@link ViewGroup}
     */
    public static void addView(@Nullable ViewGroup parent, @Nullable View child, int position) {
        if (parent != null && child != null) {
            ViewUtils.removeView(child);
            // position is taken against the children left after the removal. A child that was
            // earlier in this same parent shifts the indexes after it down by one. An index of -1
            // appends.
            parent.addView(child, position);
        }
    }

    /**
     * Finds a child {@link View} by resource ID and casts it to the given class
     *
     * @param view  the {@link View} to search in
     * @param id    the resource ID
     * @param clazz the class to cast the found {@link View} to
     * @param <T>   the type of the {@link View}
     * @return the found {@link View} as type {@link T}
     */
    public static <T> T findView(View view, @IdRes int id, Class<T> clazz) {
        // Class.cast throws ClassCastException when the view is not a clazz, and passes null
        // through when no view has the id.
        return clazz.cast(view.findViewById(id));
    }

    /**
     * Removes a {@link ViewTreeObserver.OnGlobalLayoutListener} in a given {@link View}
     *
     * @param view     the {@link View} to use as target
     * @param listener the {@link ViewTreeObserver.OnGlobalLayoutListener} to be removed
     */
    public static void removeGlobalLayoutListener(@Nullable View view,
                                                  @NonNull ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view != null) {
            // removeOnGlobalLayoutListener exists from API 16. Older versions only have the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            } else {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            }
        }
    }

    /**
     * Removes a {@link View}
     *
     * @param child the {@link View} to be removed
     */
    public static void removeView(@Nullable View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            // Only a parent implementing ViewManager can remove the child; otherwise it stays
            // attached.
            if (parent instanceof ViewManager) {
                ((ViewManager) parent).removeView(child);
            }
        }
    }

    /**
     * The lint check is suppressed because setBackground is only reached on API 16 and above.
     */
    @SuppressLint("NewApi")
    public static void setBackgroundColor(@Nullable View v, int color) {
        if (v != null) {
            Drawable background = v.getBackground();
            // Only a GradientDrawable background is recolored, which keeps its shape. Any other
            // background, or none, is left as it is.
            if (background instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) background;
                drawable.setColor(color);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(drawable);
                } else {
                    v.setBackgroundDrawable(drawable);
                }
            }
        }
    }
}
