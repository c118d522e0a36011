/*
 * Provides a text preference for the camera overlay's size, entered as a percentage from 1 to 100
 * with default "50". A percentage becomes a pixel width by linear interpolation between the
 * camera_width_min and camera_width_max dimensions. The static getSize does this for the stored
 * value, and the instance getSize does it for any percentage passed in. updateSummary shows the
 * raw percentage.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

public class CameraSizePreference extends EditTextPreference {

    public static final String KEY = "pref_camera_size";

    private static final String DEFAULT_SIZE_STRING = "50";

    public CameraSizePreference(Context context) {
        super(context);

        initialize();
    }

    public CameraSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    /**
     * The four-argument superclass constructor only exists from Lollipop.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initialize();
    }

    // Linear interpolation between min and max by the given percentage
    private static int interpolateSize(int max, int min, int percentage) {
        // Takes max before min; with min 100, max 300 and 50 percent it gives round(200 * 0.5 +
        // 100) = 200, and 1 percent gives 102.
        return Math.round((max - min) * (percentage / 100f) + min);
    }

    private static String getStoredValue(SharedPreferences preferences) {
        return preferences.getString(KEY, DEFAULT_SIZE_STRING);
    }

    private void initialize() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_size_black_24dp));

        setKey(KEY);

        setDefaultValue(DEFAULT_SIZE_STRING);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        updateSummary(getStoredValue(preferences));

        // A MinMaxInputFilter with bounds 1 and 100 is placed on the field, keeping entered
        // percentages within the interpolation range.
        getEditText().setFilters(new InputFilter[]{new MinMaxInputFilter(1, 100)});
    }

    /**
     * The stored text is parsed with 50 as the fallback, matching DEFAULT_SIZE_STRING, before
     * being converted to pixels.
     */
    public static int getSize(Context context, SharedPreferences sharedPreferences) {
        Resources resources = context.getResources();

        return interpolateSize(
                resources.getDimensionPixelSize(R.dimen.camera_width_max),
                resources.getDimensionPixelSize(R.dimen.camera_width_min),
                ParseUtils.parseInt(getStoredValue(sharedPreferences), 50));
    }

    /**
     * Converts a percentage that need not be saved yet, such as a value just typed into the field.
     */
    public int getSize(int percentage) {
        return interpolateSize(
                getContext().getResources().getDimensionPixelSize(R.dimen.camera_width_max),
                getContext().getResources().getDimensionPixelSize(R.dimen.camera_width_min),
                percentage);
    }

    public void updateSummary(String value) {
        // Shows the percentage, not the pixel size, e.g. "50 %".
        setSummary(String.format(Locale.getDefault(), "%s %%", value));
    }

}
