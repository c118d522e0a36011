/*
 * Provides an on/off switch for showing the camera overlay, defaulting to off. The preference only
 * sets an icon and a default value. The static showCamera answers the overall question by
 * combining runtime CAMERA permission with the stored switch state.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

import permissions.dispatcher.PermissionUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraPreference extends SwitchPreference {

    /**
     * Returned by showCamera when no value has been stored, so the camera stays hidden until
     * switched on.
     */
    public static final boolean DEFAULT_VALUE = false;

    public CameraPreference(Context context) {
        super(context);

        initialize();
    }

    public CameraPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public CameraPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    public CameraPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initialize();
    }

    private void initialize () {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_camera_white_24dp));

        setDefaultValue(DEFAULT_VALUE);
    }

    /**
     * Permission is checked first, so without CAMERA permission the result is false whatever the
     * switch says; the switch is read under the key from R.string.pref_show_camera.
     */
    public static boolean showCamera(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
        return PermissionUtils.hasSelfPermissions(context, Manifest.permission.CAMERA)
                && sharedPreferences.getBoolean(context.getString(R.string.pref_show_camera), DEFAULT_VALUE);
    }

}
