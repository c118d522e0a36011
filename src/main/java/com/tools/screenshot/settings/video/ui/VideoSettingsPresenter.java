/*
 * Presenter for the video tab. init() keeps a weak reference to the activity and listens for
 * changes to the countdown and show-camera preferences. start() and stop() add and remove a
 * listener on the injected SharedPreferences, which logs each stored change by key. The countdown
 * summary is rebuilt from each new value, and turning the camera on asks for the camera permission
 * if it is missing.
 */
package com.tools.screenshot.settings.video.ui;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.main.CountdownPreference;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import permissions.dispatcher.PermissionUtils;

/**
 * The video tab: logs each change, labels the countdown and asks for the camera when the camera
 * overlay is switched on (without the permission the recorder shows no camera, see
 * CameraPreference.showCamera).
 */
public class VideoSettingsPresenter implements SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceChangeListener {

    /**
     * The result of the permission request comes back to the activity under this code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Analytics analytics;

    /**
     * Weak, so the presenter does not keep a finished activity alive. It starts empty, so get()
     * gives null before init().
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    void init(@NonNull Activity activity, @NonNull PreferenceScreen screen) {
        this.activity = new WeakReference<>(activity);
        // Both preferences must exist in the inflated screen, otherwise findPreference gives null
        // and this throws.
        screen.findPreference(CountdownPreference.KEY).setOnPreferenceChangeListener(this);
        screen.findPreference(activity.getString(R.string.pref_show_camera)).setOnPreferenceChangeListener(this);
    }

    void start() {
        // start() and stop() must be called in pairs, or the listener stays registered on the
        // shared preferences.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    void stop() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only two preferences are wired to this listener, so anything that is not the countdown
        // is the show-camera switch.
        if (preference instanceof CountdownPreference) {
            preference.setSummary(((CountdownPreference) preference).getSummary(String.valueOf(newValue)));
        } else if (Boolean.TRUE.equals(newValue)) {
            final Activity a = activity.get();
            // No request is made when the permission is already held or the activity has gone.
            if (a != null && !PermissionUtils.hasSelfPermissions(a, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(a, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        }
        // Always true, so the new value is stored whether or not the permission is later granted.
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // getAll() reads the value whatever its type. A removed key gives null, which is logged as
        // "null".
        analytics.logSettingChanged(key, String.valueOf(sharedPreferences.getAll().get(key)));
    }
}
