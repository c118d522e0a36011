/*
 * Holds one on/off setting under KEY in the given store, with true as the value read until one is
 * written.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.BoolPreference;

/**
 * Whether a tap on the service's notification takes a screenshot. On by default.
 */
public class NotificationPreference extends BoolPreference {
    public static final String KEY = "notification_preference";

    public NotificationPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, true);
    }
}
