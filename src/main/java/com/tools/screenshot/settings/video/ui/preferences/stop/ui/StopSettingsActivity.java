/*
 * Shows the stop options inside the shared settings layout.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;

/**
 * The stop options screen, opened from the video tab. It hosts StopSettingsFragment.
 */
public class StopSettingsActivity extends BackNavigableActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold a container with id R.id.fragment, which the transaction below
        // fills.
        setContentView(R.layout.activity_settings_screen);

        // After a recreation the framework restores the fragment itself.
        if (savedInstanceState == null) {
            // replace rather than add, so the container holds exactly one fragment.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, new StopSettingsFragment())
                    .commit();
        }
    }
}
