/*
 * Stores one on/off setting under KEY, passing false to the superclass as the value read while
 * nothing is saved.
 */
package com.tools.screenshot.triggers.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.BoolPreference;

/**
 * Whether the service's notification shows a transparent status bar icon. Off by default.
 */
public class HideNotificationIconPreference extends BoolPreference {
    /**
     * Values saved earlier are looked up by this string.
     */
    public static final String KEY = "hide_notification_icon_preference";

    public HideNotificationIconPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, false);
    }
}
