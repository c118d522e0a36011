/*
 * Hosts the video options fragment and is the way into the audio permission flow. The presenter
 * calls runWithAudioPermission, and the answer to the request comes back through
 * onRequestPermissionsResult.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.ui.common.Function;

/**
 * The video options screen, opened from the video tab. It hosts VideoOptionsSettingsFragment and
 * passes the answer to the audio permission request on to VideoSettingsPermissions.
 */
public class VideoSettingsActivity extends BackNavigableActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);

        // After a recreation the framework restores the fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, new VideoOptionsSettingsFragment())
                    .commit();
        }
    }

    /**
     * Runs f once RECORD_AUDIO is granted, asking for it first when needed.
     */
    void runWithAudioPermission(@NonNull Function f) {
        // Delegates with this activity. f may run now or only after the user answers, so callers
        // must not assume it has run by the time this returns.
        VideoSettingsPermissions.runWithAudioPermission(this, f);
    }

    /**
     * What VideoSettingsPermissions runs once the permission is there.
     */
    static void runFunction(@NonNull Function f) {
        f.apply();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super still receives the result before it is forwarded.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results; the permissions array is not passed on.
        VideoSettingsPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
