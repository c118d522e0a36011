/*
 * Answers app-wide settings questions from two preference stores. Theme color, notification
 * priority and auto-start are delegated to setting helpers that read the SharedPreferences.
 * Stop-on-screen-off and the overlay toggle are read by key from the ISharedPreferences, with
 * false when a key is unset. The two static methods read the default shared preferences straight
 * from a Context, so they work without an injected instance.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.StyleRes;

import com.tools.screenshot.settings.ui.preferences.AutoStartSetting;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.NotificationPrioritySetting;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;

public class AppSettings {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ISharedPreferences preferences;

    /**
     * Package-private, so instances come through SettingsModule, which binds this class as a
     * singleton.
     */
    AppSettings(Context context, SharedPreferences sharedPreferences, ISharedPreferences preferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.preferences = preferences;
    }

    public int primaryColor() {
        return ThemeSetting.getPrimaryColor(context, sharedPreferences);
    }

    public int notificationPriority() {
        return NotificationPrioritySetting.get(sharedPreferences);
    }

    public boolean autoStart() {
        return AutoStartSetting.get(sharedPreferences);
    }

    public boolean stopOnScreenOff() {
        // Returns false when the key has never been written.
        return preferences.getBoolean("stop_service_on_phone_lock", false);
    }

    public boolean toggleOverlayButtonFromNotification() {
        // The key is read exactly as spelled here; it must match the key the preference screen
        // writes, or the value stays false.
        return preferences.getBoolean("toogle_overlay_trigger_pref", false);
    }

    /**
     * Static, so it can be called with just a Context (for example before injection is available);
     * it reads the default shared preferences rather than the injected ones.
     */
    @StyleRes
    public static int theme(Context context) {
        return ThemeSetting.getThemeRes(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static String locale(Context context) {
        return LanguageSetting.getLocale(context, PreferenceManager.getDefaultSharedPreferences(context));
    }
}
