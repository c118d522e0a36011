/*
 * Stores the overlay button opacity as an int and converts it for views.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.IntPreference;

/**
 * The overlay button's opacity as a percentage, 100 being fully opaque.
 */
public class OverlayButtonOpacityPreference extends IntPreference {
    public static final String KEY = "overlay_button_opacity_preference";
    public static final int DEFAULT_VALUE = 100;

    public OverlayButtonOpacityPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, DEFAULT_VALUE);
    }

    /**
     * As a view alpha, from 0 to 1.
     */
    public float getOpacity() {
        // Float division keeps fractions: 50 gives 0.5, where int division would give 0; values
        // outside 0 to 100 are not clamped here.
        return get() / 100f;
    }
}
