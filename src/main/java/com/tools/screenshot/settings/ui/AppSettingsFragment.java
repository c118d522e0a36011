/*
 * Inflates the app preferences, injects its presenter and hands it the screen, then keeps the
 * presenter registered for preference changes only while the fragment is resumed. When the
 * presenter reports a theme or language change, the fragment forwards it to its host, but only
 * when that host is a SettingsActivity.
 */
package com.tools.screenshot.settings.ui;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;

/**
 * The app tab: theme, language and the screenshot service's own options.
 */
public class AppSettingsFragment extends PreferenceFragment implements AppSettingsFragmentPresenter.View {

    private final AppSettingsFragmentPresenter presenter = new AppSettingsFragmentPresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_app);
        DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(presenter);
        presenter.init(getPreferenceScreen());
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(presenter);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors registering after super.onResume, so changes
        // made while the fragment is paused are neither logged nor acted on.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(presenter);
        super.onPause();
    }

    @Override
    public void onAppearanceChanged() {
        final Activity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).onAppearanceChanged();
        }
    }
}
