package ab.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * Static package utilities.
 */

public final class PackageUtils {
    /**
     * Retrieves the version name of the application.
     *
     * @param context app context
     * @return The version name
     */
    public static String getVersion(Context context) {
        // Stays null if the app's own package is not found, since the catch swallows that case.
        String version = null;

        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        return version;
    }

    /**
     * Checks if package is installed on the system.
     *
     * @param context     app context
     * @param packageName app package name
     * @return boolean is package installed or not.
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        // True when PackageManager returns any info for the name; NameNotFoundException means
        // false. The metadata flag does not affect the result.
        boolean result = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            result = true;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return result;
    }
}
