/*
 * Inflates the screenshot preferences, builds a settings component for the host activity, injects
 * the presenter and then lets it adapt the inflated screen.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;

/**
 * The screenshot tab: where and how screenshots are saved and what happens after a capture.
 */
public class ScreenshotSettingsFragment extends PreferenceFragment {

    private final ScreenshotSettingsPresenter presenter = new ScreenshotSettingsPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_screenshot);
        DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(presenter);
        // Must come after both inflation and injection, since init reads the root flag and looks
        // up entries on this screen.
        presenter.init(getPreferenceScreen());
    }
}
