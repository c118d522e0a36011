/*
 * Provides a settings row that opens CameraSettingsActivity when tapped. initialize gives it a
 * fixed key, icon and title, and a summary that joins the localized words for camera and settings.
 * The Intent set on the preference is what android.preference launches on click, so the row needs
 * no click handling of its own.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivity;
import com.tools.screenshot.utils.DrawableUtils;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraSettingsPreference extends Preference {

    /**
     * Fixed key lets the settings screen look up this row by name.
     */
    public static final String KEY = "camera_settings";

    public CameraSettingsPreference(Context context) {
        super(context);

        initialize();
    }

    public CameraSettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public CameraSettingsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    public CameraSettingsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initialize();
    }

    /**
     * Every constructor funnels through here, so the row looks the same whether it comes from XML
     * or code.
     */
    private void initialize () {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_tune_black_24dp));

        setKey(KEY);

        setTitle(R.string.camera);

        // The summary is built from two separate string resources joined by a space, so
        // translations supply each word on its own.
        setSummary(String.format(
                Locale.getDefault(),
                "%s %s",
                getContext().getString(R.string.camera),
                getContext().getString(R.string.settings)));

        // Attaching the intent here makes a tap start the camera settings screen through the
        // preference framework.
        setIntent(new Intent(getContext(), CameraSettingsActivity.class));
    }

}
