/*
 * Sets an AppCompat activity's status bar colour, either to a given colour or back to the theme's
 * colorPrimaryDark; both paths end in setStatusBarColor.
 */
package com.tools.screenshot.utils;

import ab.utils.VersionUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;

public class ActivityUtils {

    private ActivityUtils() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("PrivateResource")
    public static void resetStatusBarColor(AppCompatActivity activity) {
        int color = UIUtils.getThemeColor(activity, R.attr.colorPrimaryDark);
        setStatusBarColor(activity, color);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(AppCompatActivity activity, int color) {
        // Window.setStatusBarColor exists only from API 21, so on older releases, or with a null
        // activity, the call does nothing.
        if (activity != null && VersionUtils.isLollipopOrAbove()) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

}
