/*
 * Wraps one long stored in the shared preferences. The presenter's needsChecking() compares it
 * with 0, and its onChecked() stores the current time through set().
 */
package com.tools.screenshot.setup.ui.activities;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * When the device check last ran, in milliseconds since the epoch; 0 means never.
 */
public class LastCheckedPreference {
    private static final String KEY = "setup_last_checked";
    private final SharedPreferences sharedPreferences;

    public LastCheckedPreference(@NonNull SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public long get() {
        // When the key has never been written, the default of 0 is returned, which the presenter
        // reads as "never checked".
        return sharedPreferences.getLong(KEY, 0L);
    }

    public void set(long millis) {
        // apply() writes to disk asynchronously but updates the in-memory value at once, so a
        // get() right after set() already sees the new time.
        sharedPreferences.edit().putLong(KEY, millis).apply();
    }
}
