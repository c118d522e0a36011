/*
 * Provides a list preference for picking the front or back camera. It stores the choice as the
 * string form of a CameraCharacteristics lens-facing constant. FACING_VALUES and getEntryLabels
 * are parallel arrays, and indexOfValue maps a stored value to the label at the same position.
 * That mapping feeds the initial summary and getSummary. The static get turns the stored string
 * back into an int, falling back to the back-facing lens.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraFacingPreference extends ListPreference {

    public static final String KEY = "pref_camera_facing";

    /**
     * The back camera is the default, stored as its string form because ListPreference persists
     * strings.
     */
    public static final int DEFAULT_VALUE_INTEGER = CameraCharacteristics.LENS_FACING_BACK;

    private static final String DEFAULT_VALUE_STRING = String.valueOf(DEFAULT_VALUE_INTEGER);

    /**
     * This array must keep the same order as getEntryLabels, since a value's index is used to pick
     * its label.
     */
    private static final String[] FACING_VALUES;

    static {
        FACING_VALUES = new String[]{
                String.valueOf(CameraCharacteristics.LENS_FACING_FRONT),
                String.valueOf(CameraCharacteristics.LENS_FACING_BACK)
        };
    }

    /**
     * Each constructor calls initialize after the superclass, so key, values and summary are set
     * however the preference is created.
     */
    public CameraFacingPreference(Context context) {
        super(context);

        initialize();
    }

    public CameraFacingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initialize();
    }

    /**
     * List.indexOf gives the position of an equal string, or -1 when the value is not in the
     * array.
     */
    private static int indexOfValue(String value) {
        return Arrays.asList(FACING_VALUES).indexOf(value);
    }

    private void initialize() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_switch_camera_black_24dp));

        setKey(KEY);

        setEntryValues(FACING_VALUES);
        setDefaultValue(DEFAULT_VALUE_STRING);

        // The labels are built from string resources, so they need the context and cannot live in
        // a static array.
        String[] entries = getEntryLabels();

        setEntries(entries);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The summary reflects the persisted choice, with the back camera used before anything is
        // saved.
        String pref = preferences.getString(KEY, DEFAULT_VALUE_STRING);
        int index = indexOfValue(pref);

        setSummary(entries[index]);
    }

    private String[] getEntryLabels() {
        return new String[]{
                getContext().getString(R.string.front),
                getContext().getString(R.string.back)
        };
    }

    /**
     * The stored string is parsed with DEFAULT_VALUE_INTEGER as the fallback, so callers receive a
     * lens-facing int.
     */
    public static int get(@NonNull SharedPreferences sharedPreferences) {
        return ParseUtils.parseInt(sharedPreferences.getString(KEY, DEFAULT_VALUE_STRING), DEFAULT_VALUE_INTEGER);
    }

    /**
     * Returns the label for a value such as a newly chosen entry, using the same index mapping as
     * the initial summary.
     */
    public String getSummary(String value) {
        return getEntryLabels()[indexOfValue(value)];
    }

}
