/*
 * Asks the package manager for another package's launch intent, for this app's version name, or
 * whether a package is installed.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class PackageUtils {

    @Nullable
    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Null when the package is not installed or has no launcher activity.
        return pm.getLaunchIntentForPackage(packageName);
    }

    public static String getVersion(Context context) {
        String version = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        // Stays null if the lookup threw NameNotFoundException.
        return version;
    }

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Only the exception matters here: getPackageInfo throws NameNotFoundException for a
            // package that is not installed, and the returned info is ignored.
            pm.getPackageInfo(
                    packageName,
                    PackageManager.GET_META_DATA
            );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
