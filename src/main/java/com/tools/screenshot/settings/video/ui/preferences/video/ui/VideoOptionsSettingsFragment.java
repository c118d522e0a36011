/*
 * Loads the video options from XML and lets a presenter wire them up. init hooks the rows to the
 * presenter once the screen exists. The presenter logs stored changes only between onResume and
 * onPause.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;

/**
 * The video options: audio, quality, frame rate, orientation, size and save folder. Hosted by
 * VideoSettingsActivity only.
 */
public class VideoOptionsSettingsFragment extends PreferenceFragment {

    private final VideoOptionsSettingsPresenter presenter = new VideoOptionsSettingsPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_video_options);
        DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(presenter);
        // Throws ClassCastException under any other activity. The presenter needs
        // VideoSettingsActivity for the audio permission.
        presenter.init((VideoSettingsActivity) getActivity(), getPreferenceScreen());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        // The listener is removed before the framework pauses the fragment.
        presenter.stop();
        super.onPause();
    }
}
