/*
 * Keeps one on/off setting under KEY in the given store, with false read until a value is written.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.BoolPreference;

/**
 * Whether shaking the device takes a screenshot. Off by default.
 */
public class ShakePreference extends BoolPreference {
    public static final String KEY = "shake_preference";

    public ShakePreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, false);
    }
}
