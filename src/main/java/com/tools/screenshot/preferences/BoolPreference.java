/*
 * Wraps one SharedPreferences boolean: get reads the key with the fixed fallback, and set writes
 * it back.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * One boolean stored under a fixed key. Reads give the default until a value is written.
 */
public class BoolPreference {
    private final SharedPreferences sharedPreferences;
    private final String key;
    private final boolean defaultValue;

    public BoolPreference(@NonNull SharedPreferences sharedPreferences, @NonNull String key, boolean defaultValue) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value, but no write result is reported.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
