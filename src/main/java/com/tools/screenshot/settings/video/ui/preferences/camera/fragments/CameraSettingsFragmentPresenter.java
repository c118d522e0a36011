/*
 * Listener for the camera fragment's preferences. It rebuilds the changed preference's summary,
 * passes the parsed value to the activity's preview presenter when that presenter is still
 * reachable, and logs the change. It holds the preview only weakly, and returns true so every
 * value is stored.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.fragments;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraFacingPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraSizePreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivityPresenter;
import com.tools.screenshot.utils.ParseUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Labels each new camera value and shows it on the host's preview before it is stored.
 */
public class CameraSettingsFragmentPresenter implements Preference.OnPreferenceChangeListener {

    @Inject
    Analytics analytics;

    /**
     * Weak, so this presenter does not keep the activity's presenter alive. It starts empty, so
     * get() gives null before init().
     */
    private WeakReference<CameraSettingsActivityPresenter> preview = new WeakReference<>(null);

    void init(@NonNull CameraSettingsActivityPresenter preview, @NonNull PreferenceScreen screen) {
        this.preview = new WeakReference<>(preview);
        // All three keys must exist in the inflated screen, otherwise findPreference gives null
        // and this throws.
        screen.findPreference(CameraFacingPreference.KEY).setOnPreferenceChangeListener(this);
        screen.findPreference(CameraOpacityPreference.KEY).setOnPreferenceChangeListener(this);
        screen.findPreference(CameraSizePreference.KEY).setOnPreferenceChangeListener(this);
    }

    /**
     * Opacity and size arrive as typed text; an emptied field reads as the preference's default.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null newValue becomes the string "null", which fails to parse and so falls back to
        // each default below.
        final String value = String.valueOf(newValue);
        // Read once per change. If it is null the summary and log still update but the preview
        // does not.
        final CameraSettingsActivityPresenter p = preview.get();
        if (preference instanceof CameraFacingPreference) {
            preference.setSummary(((CameraFacingPreference) preference).getSummary(value));
            if (p != null) {
                // A value that cannot be parsed uses the preference's own default lens.
                p.applyFacing(ParseUtils.parseInt(value, CameraFacingPreference.DEFAULT_VALUE_INTEGER));
            }
        } else if (preference instanceof CameraOpacityPreference) {
            ((CameraOpacityPreference) preference).updateSummary(value);
            if (p != null) {
                // For example, an emptied field "" gives 100, full opacity.
                p.applyOpacity(ParseUtils.parseInt(value, 100));
            }
        } else if (preference instanceof CameraSizePreference) {
            final CameraSizePreference sizePreference = (CameraSizePreference) preference;
            sizePreference.updateSummary(value);
            if (p != null) {
                // The number is converted by getSize() before it reaches the preview. An empty
                // field converts 50.
                p.applySize(sizePreference.getSize(ParseUtils.parseInt(value, 50)));
            }
        }
        // Every change is logged, including one from a preference matched by none of the branches
        // above.
        analytics.logSettingChanged(preference.getKey(), value);
        // True lets the framework store the value, empty strings included.
        return true;
    }
}
