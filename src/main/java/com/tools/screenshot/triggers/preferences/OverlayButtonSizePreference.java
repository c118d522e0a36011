/*
 * Stores the overlay button size as an int percentage and maps it linearly onto a dp range.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.IntPreference;

/**
 * The overlay button's size as a percentage (0 to 100) of the range from MIN_DP to MAX_DP.
 */
public class OverlayButtonSizePreference extends IntPreference {
    public static final String KEY = "overlay_button_size_preference";
    public static final int DEFAULT_VALUE = 50;
    private static final int MIN_DP = 24;
    private static final int MAX_DP = 72;

    public OverlayButtonSizePreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, DEFAULT_VALUE);
    }

    /**
     * The default 50 gives 48 dp.
     */
    public float getInDp() {
        // The int product comes before the float division, so nothing truncates: 25 gives 24 + 48
        // * 25 / 100 = 36 dp, 0 gives 24 and 100 gives 72.
        return MIN_DP + (MAX_DP - MIN_DP) * get() / 100f;
    }
}
