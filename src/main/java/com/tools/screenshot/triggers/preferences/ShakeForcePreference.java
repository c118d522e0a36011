/*
 * Stores the shake sensitivity as an int under KEY, read as 13 until one is saved.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.IntPreference;

/**
 * How hard the device must be shaken, as the shake detector sensitivity: 11 light, 13 medium,
 * 15 hard.
 */
public class ShakeForcePreference extends IntPreference {
    public static final String KEY = "shake_force_preference";
    /**
     * Nothing in this class limits stored values to the three listed levels.
     */
    public static final int DEFAULT_VALUE = 13;

    public ShakeForcePreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, DEFAULT_VALUE);
    }
}
