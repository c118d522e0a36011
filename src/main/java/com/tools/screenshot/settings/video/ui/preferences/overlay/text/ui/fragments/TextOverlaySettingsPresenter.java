/*
 * Connects the stored text overlay values to the fragment that shows them. Its SharedPreferences
 * and Analytics fields are filled by injection, after which the fragment calls start and stop
 * around its resumed state. In between, each write to one of the keys in KEYS is logged with its
 * stored value and passed to the view through onTextSettingsChanged. Writes to other keys are
 * ignored.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.BackgroundColorPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.BoldTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ItalicTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.OverlayTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextColorPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextSizePreference;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Watches the stored text overlay values: each change is logged and shown on the preview once it
 * is stored.
 */
public class TextOverlaySettingsPresenter implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The keys this presenter reacts to. A text option whose key is missing here would be stored
     * but never logged or previewed.
     */
    private static final List<String> KEYS = Arrays.asList(
            OverlayTextPreference.KEY,
            TextColorPreference.KEY,
            BackgroundColorPreference.KEY,
            TextSizePreference.KEY,
            BoldTextPreference.KEY,
            ItalicTextPreference.KEY);

    interface View {
        void onTextSettingsChanged();
    }

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Analytics analytics;

    /**
     * Weak so the presenter, which the view owns, does not keep the view reachable. Once the
     * reference is cleared, the presenter still logs but notifies nobody.
     */
    private final WeakReference<View> view;

    TextOverlaySettingsPresenter(@NonNull View view) {
        this.view = new WeakReference<>(view);
    }

    void start() {
        // Needs injection first: while sharedPreferences is still null, this throws
        // NullPointerException.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    void stop() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (KEYS.contains(key)) {
            // getAll gives the stored object, so a Boolean true is logged as "true" and a removed
            // key is logged as "null".
            analytics.logSettingChanged(key, String.valueOf(sharedPreferences.getAll().get(key)));
            final View v = view.get();
            if (v != null) {
                v.onTextSettingsChanged();
            }
        }
    }
}
