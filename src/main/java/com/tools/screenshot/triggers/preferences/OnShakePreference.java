/*
 * Persists the shake action as a string under KEY, read as SCREENSHOT until something is saved;
 * unlike the overlay setting it declares no ASK_ME value.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.StringPreference;

/**
 * What shaking the device does, named like the overlay button actions. It takes a screenshot
 * by default.
 */
public class OnShakePreference extends StringPreference {
    public static final String KEY = "pref_on_shake_action";
    /**
     * Aliases, so both settings save identical strings for the same action.
     */
    public static final String SCREENSHOT = OnOverlayClickPreference.SCREENSHOT;
    public static final String RECORD = OnOverlayClickPreference.RECORD;

    public OnShakePreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, SCREENSHOT);
    }
}
