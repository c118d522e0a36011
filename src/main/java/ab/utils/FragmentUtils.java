package ab.utils;

import android.app.Fragment;
import android.support.annotation.Nullable;

/**
 * Checks whether a framework or support {@link Fragment} is attached to an active activity.
 */

public class FragmentUtils {
    /**
     * Attached means the fragment is non-null, is not detached, and its activity passes
     * ActivityUtils.isActive. A null activity counts as not attached.
     */
    public static boolean isAttached(@Nullable Fragment fragment) {
        return fragment != null && ActivityUtils.isActive(fragment.getActivity()) && !fragment.isDetached();
    }

    public static boolean isAttached(@Nullable android.support.v4.app.Fragment fragment) {
        return fragment != null && ActivityUtils.isActive(fragment.getActivity()) && !fragment.isDetached();
    }
}
