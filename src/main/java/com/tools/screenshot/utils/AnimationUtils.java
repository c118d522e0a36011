/*
 * Layout animation helper: it turns on the CHANGING type of a ViewGroup's LayoutTransition,
 * reusing the group's own transition when it has one.
 */
package com.tools.screenshot.utils;

import android.animation.LayoutTransition;
import android.os.Build;
import android.view.ViewGroup;

public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Animates the group's children when they change size or place, for example when the loading
     * view or the empty view comes and goes. Needs API 16; older versions keep the plain layout.
     */
    public static void enableChangingTransition(ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Reusing an existing transition keeps the types and durations it already has; a new
            // one is made only when the group has none.
            LayoutTransition transition = viewGroup.getLayoutTransition();
            if (transition == null) {
                transition = new LayoutTransition();
                viewGroup.setLayoutTransition(transition);
            }
            transition.enableTransitionType(LayoutTransition.CHANGING);
        }
    }
}
