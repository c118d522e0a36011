/*
 * Preference fragment for the video tab. It inflates the tab's preferences, injects its presenter
 * through a new settings component, and hands it the activity and the preference screen. The
 * presenter's shared-preference listener is registered only between onResume and onPause.
 */
package com.tools.screenshot.settings.video.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;

/**
 * The video tab: what shows while recording, and the ways into the video options, camera, stop
 * options, image overlay and text overlay screens.
 */
public class VideoSettingsFragment extends PreferenceFragment {

    /**
     * Created with the fragment, so it exists before injection and init run in onCreate.
     */
    private final VideoSettingsPresenter presenter = new VideoSettingsPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before init(), which looks up preferences on this screen.
        addPreferencesFromResource(R.xml.settings_video);
        // Each creation builds its own component from a module around the current activity.
        DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(presenter);
        presenter.init(getActivity(), getPreferenceScreen());
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here until onPause, every stored change is logged.
        presenter.start();
    }

    @Override
    public void onPause() {
        // The listener is removed before super.onPause, mirroring the order in onResume.
        presenter.stop();
        super.onPause();
    }
}
