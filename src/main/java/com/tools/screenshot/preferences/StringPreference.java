/*
 * Wraps one SharedPreferences string under a fixed key with a fallback; the field is protected so
 * subclasses can reach the store itself.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * One string stored under a fixed key. Subclasses may read and write sharedPreferences directly.
 */
public class StringPreference {
    protected final SharedPreferences sharedPreferences;
    private final String key;
    private final String defaultValue;

    public StringPreference(@NonNull SharedPreferences sharedPreferences, @NonNull String key, String defaultValue) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        // The default may be null, in which case get returns null until a value is stored.
        return sharedPreferences.getString(key, defaultValue);
    }

    public void set(String value) {
        // Passing null to putString removes the key, so the next get returns the default again.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
