package com.tools.screenshot.ui.browser;

import android.content.SharedPreferences;

import com.tools.screenshot.preferences.StringPreference;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class BrowserModule {
    /**
     * The last URL the browser loaded; a search page until one was.
     */
    @Provides
    @Singleton
    static StringPreference providePrefUrl(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "pref_browser_url", "https://www.google.com");
    }
}
