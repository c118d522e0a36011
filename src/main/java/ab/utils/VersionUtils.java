/*
 * Answers whether the running Android release is at or above a given API level, using one shared
 * comparison against Build.VERSION.SDK_INT.
 */
package ab.utils;

import android.os.Build;

import static android.os.Build.VERSION_CODES.JELLY_BEAN;
import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
import static android.os.Build.VERSION_CODES.KITKAT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static android.os.Build.VERSION_CODES.M;
import static android.os.Build.VERSION_CODES.N;

public class VersionUtils {
    /**
     * The comparison is inclusive, so on API 24 both isNougatOrAbove and isMarshmallowOrAbove
     * return true.
     */
    private static boolean isSdkAtLeast(final int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static boolean isJellyBeanMr1OrAbove() {
        return isSdkAtLeast(JELLY_BEAN_MR1);
    }

    public static boolean isJellyBeanMr2OrAbove() {
        return isSdkAtLeast(JELLY_BEAN_MR2);
    }

    public static boolean isJellyBeanOrAbove() {
        return isSdkAtLeast(JELLY_BEAN);
    }

    public static boolean isKitkatOrAbove() {
        return isSdkAtLeast(KITKAT);
    }

    public static boolean isLollipopOrAbove() {
        return isSdkAtLeast(LOLLIPOP);
    }

    public static boolean isMarshmallowOrAbove() {
        // On a device at API 23 this is true, while isNougatOrAbove (API 24) is false.
        return isSdkAtLeast(M);
    }

    public static boolean isNougatOrAbove() {
        return isSdkAtLeast(N);
    }
}
