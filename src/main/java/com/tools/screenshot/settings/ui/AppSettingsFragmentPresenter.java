/*
 * Receives every shared-preference change while the app tab is resumed, logs it with its key and
 * current value, and tells the view when the theme or language key changed. init also removes the
 * notification's overlay toggle from the screen when root status is false. The view is held
 * weakly, so a callback arriving after the fragment is gone is dropped.
 */
package com.tools.screenshot.settings.ui;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Logs each change on the app tab and reports a change of theme or language, which the screens
 * already open show only once they are recreated.
 */
public class AppSettingsFragmentPresenter implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read by AppSettings.toggleOverlayButtonFromNotification, spelled the same.
     */
    static final String KEY_TOGGLE_OVERLAY = "toogle_overlay_trigger_pref";

    interface View {
        void onAppearanceChanged();
    }

    @Inject
    Analytics analytics;

    @Inject
    @Named("ROOT_STATUS")
    boolean isRooted;

    /**
     * Weak, so this listener does not keep the fragment alive; get may then return null, which
     * onSharedPreferenceChanged checks.
     */
    private final WeakReference<View> view;

    AppSettingsFragmentPresenter(@NonNull View view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * The overlay button takes the screenshot through the app itself, which a device without root
     * status cannot do, so the notification's toggle for it is not offered there.
     */
    void init(@NonNull PreferenceScreen screen) {
        if (!isRooted) {
            final Preference toggleOverlay = screen.findPreference(KEY_TOGGLE_OVERLAY);
            if (toggleOverlay != null) {
                screen.removePreference(toggleOverlay);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // getAll is used because the value's type is unknown here; a stored true is logged as
        // "true", and a removed key yields null, logged as "null".
        analytics.logSettingChanged(key, String.valueOf(sharedPreferences.getAll().get(key)));
        if (ThemeSetting.KEY.equals(key) || LanguageSetting.KEY.equals(key)) {
            final View v = view.get();
            if (v != null) {
                v.onAppearanceChanged();
            }
        }
    }
}
