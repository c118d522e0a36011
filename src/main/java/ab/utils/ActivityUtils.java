/*
 * Reports whether an activity can still be used: it must be non-null, not finishing, and, where
 * the platform can tell, not destroyed.
 */
package ab.utils;

import android.app.Activity;

/**
 * Checks whether an {@link Activity} is neither finishing nor destroyed.
 */
public class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isActive(final Activity activity) {
        boolean finished = true;
        boolean destroyed;

        if (activity != null && !activity.isFinishing()) {
            finished = false;
        }

        // Activity.isDestroyed exists only from API 17, so on older releases an activity that is
        // not finishing counts as active.
        if (activity != null && (!VersionUtils.isJellyBeanMr1OrAbove() || !activity.isDestroyed())) {
            destroyed = false;
        } else {
            destroyed = true;
        }

        return !finished && !destroyed;
    }
}
