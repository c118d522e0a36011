/*
 * Wraps one SharedPreferences int: get reads the key with the fixed fallback, and set writes it
 * back asynchronously with apply.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * One int stored under a fixed key. isSet tells a stored value from the default.
 */
public class IntPreference {
    private final SharedPreferences sharedPreferences;
    private final String key;
    private final int defaultValue;

    public IntPreference(@NonNull SharedPreferences sharedPreferences, @NonNull String key, int defaultValue) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int get() {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void set(int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * True once any value has been stored, even one equal to the default; with a default of 0, get
     * returns 0 both before and after set(0), and only this tells the two apart.
     */
    public boolean isSet() {
        return sharedPreferences.contains(key);
    }
}
