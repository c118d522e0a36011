/*
 * Wires up the video options rows and records their stored changes. init keeps the activity weakly
 * and attaches this object as change listener of the audio and orientation rows and as click
 * listener of the save folder row. start and stop bound the window in which any written
 * preference, of any key, is logged. Audio is switched on through the activity's permission
 * request. The save folder is chosen through FolderDialog and written straight to
 * SharedPreferences.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.FolderDialog;
import com.tools.screenshot.settings.video.ui.preferences.video.RecordAudioPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoOrientationPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;
import com.tools.screenshot.ui.common.Function;
import com.tools.screenshot.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * The video options: audio only with the permission, the save folder, and labels for the
 * orientation. Every stored change is logged.
 */
public class VideoOptionsSettingsPresenter implements SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    @Inject
    Analytics analytics;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Starts empty, so get returns null until init runs. Held weakly so the presenter does not
     * keep a finished activity alive.
     */
    private WeakReference<VideoSettingsActivity> activity = new WeakReference<>(null);

    void init(@NonNull VideoSettingsActivity activity, @NonNull PreferenceScreen screen) {
        this.activity = new WeakReference<>(activity);
        // findPreference returns null for a key that is not on the screen. All three rows must
        // therefore be in the XML, or init throws NullPointerException.
        screen.findPreference(RecordAudioPreference.KEY).setOnPreferenceChangeListener(this);
        screen.findPreference(VideoOrientationPreference.KEY).setOnPreferenceChangeListener(this);
        screen.findPreference(activity.getString(R.string.pref_save_location)).setOnPreferenceClickListener(this);
    }

    void start() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    void stop() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Switching audio on waits for the permission: the switch turns on when it is granted, and
     * stays off when it is denied.
     */
    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue) {
        // The orientation row is stored as chosen; only its label needs updating.
        if (preference instanceof VideoOrientationPreference) {
            preference.setSummary(((VideoOrientationPreference) preference).getSummary(String.valueOf(newValue)));
            return true;
        }
        final VideoSettingsActivity a = activity.get();
        // Switching off is stored at once, and so is any value once no activity is left. Only
        // switching on, with an activity present, waits for the permission.
        if (!Boolean.TRUE.equals(newValue) || a == null) {
            return true;
        }
        // The callback runs later and sets the switch directly. That stores true without passing
        // through this listener again.
        a.runWithAudioPermission(new Function() {
            @Override
            public void apply() {
                ((TwoStatePreference) preference).setChecked(true);
            }
        });
        // False rejects this change, so nothing is stored now.
        return false;
    }

    /**
     * The folder is created before it is stored, as for the screenshot folder; a folder that
     * cannot be created keeps the old one.
     */
    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Taken from the clicked row, so the default lookup, the write and the log entry all use
        // the same key.
        final String key = preference.getKey();
        FolderDialog.show(preference.getContext(), R.string.save_location,
                sharedPreferences.getString(key, VideoSaveLocationPreference.getDefaultSaveLocation()),
                new FolderDialog.Listener() {
                    @Override
                    public void onFolderEntered(@NonNull File folder) {
                        try {
                            // Also creates missing parent folders. It throws IOException when the
                            // path exists as a file or cannot be made.
                            FileUtils.forceMkdir(folder);
                        } catch (IOException e) {
                            Timber.e(e, "failed to create dir=%s", folder);
                            ToastUtils.showShortToast(preference.getContext(), R.string.could_not_create_folder);
                            // Leaves both the stored value and the summary as they were.
                            return;
                        }
                        // This write also notifies the registered listener, so the new folder is
                        // logged when the screen is resumed.
                        sharedPreferences.edit().putString(key, folder.getAbsolutePath()).apply();
                        // The row has no editor of its own, so its summary is updated here by
                        // hand.
                        preference.setSummary(folder.getAbsolutePath());
                    }
                });
        // True marks the click as handled.
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // No key filter here: every change to these shared preferences while started is logged.
        // getAll gives the stored object, so a removed key is logged as "null".
        analytics.logSettingChanged(key, String.valueOf(sharedPreferences.getAll().get(key)));
    }
}
