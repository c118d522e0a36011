/*
 * Persists the overlay tap action as a string under KEY, read as ASK_ME until something is saved.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.StringPreference;

/**
 * What a tap on the overlay button does. The default, ASK_ME, shows the action chooser.
 */
public class OnOverlayClickPreference extends StringPreference {
    public static final String KEY = "pref_on_overlay_click_action";
    /**
     * These strings are what gets saved, so changing one strands values already stored under the
     * old text.
     */
    public static final String ASK_ME = "ASK_ME";
    public static final String SCREENSHOT = "SCREENSHOT";
    public static final String RECORD = "RECORD";

    public OnOverlayClickPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, ASK_ME);
    }
}
