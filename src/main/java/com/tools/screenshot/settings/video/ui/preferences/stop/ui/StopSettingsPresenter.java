/*
 * Acts as the change listener for every row on the stop screen. It refreshes the shake sensitivity
 * label and logs each new value.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.stop.ShakeSensitivityPreference;

import javax.inject.Inject;

/**
 * Labels the chosen shake sensitivity and logs each change of the stop options. The timer's seek
 * bar stores its value itself.
 */
public class StopSettingsPresenter implements Preference.OnPreferenceChangeListener {

    @Inject
    Analytics analytics;

    void init(@NonNull PreferenceScreen screen) {
        // Only direct children of the screen are covered. A row nested inside a category gets no
        // listener.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            screen.getPreference(i).setOnPreferenceChangeListener(this);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String value = String.valueOf(newValue);
        if (preference instanceof ShakeSensitivityPreference) {
            // Only the shake row needs its label set here; the other rows keep theirs.
            preference.setSummary(((ShakeSensitivityPreference) preference).getSummary(value));
        }
        analytics.logSettingChanged(preference.getKey(), value);
        // Every change is logged first and then accepted, so it is stored.
        return true;
    }
}
