/*
 * Holds one on/off setting under KEY, read as false until a value is saved.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.BoolPreference;

/**
 * Whether the floating overlay button is shown while the service runs. Off by default.
 */
public class OverlayButtonPreference extends BoolPreference {
    /**
     * Saved values are found by this exact string.
     */
    public static final String KEY = "overlay_button_preference";

    public OverlayButtonPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, false);
    }
}
