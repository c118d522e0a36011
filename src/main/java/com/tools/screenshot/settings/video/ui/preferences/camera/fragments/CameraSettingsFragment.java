/*
 * Preference fragment for the camera's lens, opacity and size. It inflates those preferences,
 * injects its own presenter, and links that presenter to the preview presenter of its host
 * activity, so each change reaches the live preview.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivity;

/**
 * The camera's lens, opacity and size. Hosted by CameraSettingsActivity, whose preview follows
 * each change.
 */
public class CameraSettingsFragment extends PreferenceFragment {

    /**
     * Created with the fragment, so it exists before injection and init run in onCreate.
     */
    private final CameraSettingsFragmentPresenter presenter = new CameraSettingsFragmentPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before init(), which looks up the three preferences on this screen.
        addPreferencesFromResource(R.xml.settings_camera);
        DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(presenter);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        presenter.init(((CameraSettingsActivity) getActivity()).getPresenter(), getPreferenceScreen());
    }
}
