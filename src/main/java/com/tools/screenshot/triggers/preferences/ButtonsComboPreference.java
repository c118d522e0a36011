/*
 * Stores one on/off setting under KEY in the given SharedPreferences; the true passed to the
 * superclass is the value read before anything is saved.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.BoolPreference;

/**
 * Whether screenshots taken with the device's own button combination are picked up. On by
 * default: it needs neither root nor media projection.
 */
public class ButtonsComboPreference extends BoolPreference {
    public static final String KEY = "buttons_combo_preference";

    public ButtonsComboPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, true);
    }
}
