/*
 * A PreferenceFragment that inflates the image overlay settings and hands click and change
 * handling to an ImageOverlaySettingsFragmentPresenter. It also watches the shared preferences for
 * the three image keys. A fresh Dagger component injects both the fragment and the presenter in
 * onCreate. Every relevant change re-applies ImageSettings to the host activity's image view and
 * then notifies the host. The host must be an ImageOverlaySettingsActivity, because host() casts
 * to it.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;
import com.tools.screenshot.settings.SettingsComponent;
import com.tools.screenshot.settings.video.ui.activities.ImageOverlaySettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImagePathPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageSizePreference;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import javax.inject.Inject;

/**
 * The image overlay's image, size and opacity. Hosted by ImageOverlaySettingsActivity, whose
 * header previews the image as the recorder will show it, and reveals it again after each change.
 */
public class ImageOverlaySettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Applies the stored path, size and opacity to the host's image view.
     */
    @Inject
    ImageSettings imageSettings;

    /**
     * Created with the fragment. init and injection wire it up in onCreate, before any click or
     * result can reach it.
     */
    private final ImageOverlaySettingsFragmentPresenter presenter = new ImageOverlaySettingsFragmentPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before presenter.init, which looks up the three preferences on this screen by
        // key.
        addPreferencesFromResource(R.xml.settings_overlay_image);
        final SettingsComponent component = DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build();
        // The fragment and the presenter are separate injection targets, so each is injected.
        // Otherwise the presenter's analytics stays null.
        component.inject(this);
        component.inject(presenter);
        presenter.init(this, getPreferenceScreen());
        // Listens from creation on, not only while resumed: a picked image arrives in
        // onActivityResult, before the screen is resumed again.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Waits for onActivityCreated so that the host activity and its image view exist when the
        // first preview is drawn.
        imageSettings.apply(host().getImageView(), true);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so change callbacks stop before the host activity
        // goes away.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets the activity as its Context because it writes the copied image into
        // that context's files directory.
        presenter.onActivityResult(getActivity(), getPreferenceScreen().getSharedPreferences(),
                requestCode, resultCode, data);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys on the shared preferences are ignored. Only these three affect the preview.
        if (ImagePathPreference.KEY.equals(key) || ImageSizePreference.KEY.equals(key)
                || ImageOpacityPreference.KEY.equals(key)) {
            imageSettings.apply(host().getImageView(), true);
            host().onImageViewChanged();
        }
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    private ImageOverlaySettingsActivity host() {
        return (ImageOverlaySettingsActivity) getActivity();
    }
}
