/*
 * Provides a text preference for the camera overlay's opacity, stored as a percentage string with
 * default "100". initialize sets the key, default value, summary and an input filter bounded to
 * 1–100 on the edit field. getInt reads the stored string back as an int, and updateSummary
 * formats a value as a percentage for display.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.MinMaxInputFilter;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraOpacityPreference extends EditTextPreference {

    public static final String KEY = "pref_camera_opacity";

    /**
     * Kept as a string because EditTextPreference persists text.
     */
    private static final String DEFAULT_OPACITY = "100";

    public CameraOpacityPreference(Context context) {
        super(context);

        initialize();
    }

    public CameraOpacityPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initialize();
    }

    /**
     * Falls back to DEFAULT_OPACITY when nothing has been saved under KEY yet.
     */
    private static String getStoredValue(SharedPreferences preferences) {
        return preferences.getString(KEY, DEFAULT_OPACITY);
    }

    private void initialize() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_opacity_primary_24dp));

        setKey(KEY);

        setDefaultValue(DEFAULT_OPACITY);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        updateSummary(getStoredValue(preferences));

        // A MinMaxInputFilter with bounds 1 and 100 is placed on the edit field so typed values
        // stay within the percentage range.
        getEditText().setFilters(new InputFilter[]{new MinMaxInputFilter(1, 100)});
    }

    /**
     * Parses the stored text, falling back to 100 to match DEFAULT_OPACITY.
     */
    public static int getInt(SharedPreferences sharedPreferences) {
        return ParseUtils.parseInt(getStoredValue(sharedPreferences), 100);
    }

    public void updateSummary(String value) {
        // %% prints a literal percent sign, so "80" becomes "80 %".
        setSummary(String.format(Locale.getDefault(), "%s %%", value));
    }

}
