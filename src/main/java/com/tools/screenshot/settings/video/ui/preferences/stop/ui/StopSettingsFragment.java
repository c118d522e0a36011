/*
 * Loads the stop options from XML and hands the resulting screen to its presenter.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;

/**
 * The ways a recording stops: screen off, shake, and a timer.
 */
public class StopSettingsFragment extends PreferenceFragment {

    private final StopSettingsPresenter presenter = new StopSettingsPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_stop);
        // A new component for each fragment. Only the presenter is injected, because the fragment
        // itself uses nothing injected.
        DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(presenter);
        // Must follow addPreferencesFromResource, which creates the screen whose rows get the
        // listener.
        presenter.init(getPreferenceScreen());
    }
}
