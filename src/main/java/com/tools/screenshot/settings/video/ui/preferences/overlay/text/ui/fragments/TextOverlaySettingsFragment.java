/*
 * Shows the text overlay preferences and keeps the host's preview in step with them. onCreate
 * loads the screen and injects both this fragment and its presenter from one new component. The
 * presenter listens for stored changes only between onResume and onPause, and reports them through
 * onTextSettingsChanged, which restyles the host's text view and tells the host about it.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;
import com.tools.screenshot.settings.SettingsComponent;
import com.tools.screenshot.settings.video.ui.activities.TextOverlaySettingsActivity;
import com.tools.screenshot.ui.settings.recorder.TextSettings;

import javax.inject.Inject;

/**
 * The text overlay's text, colours, size and style. Hosted by TextOverlaySettingsActivity, whose
 * header previews the text as the recorder will show it, and reveals it again after each change.
 */
public class TextOverlaySettingsFragment extends PreferenceFragment implements TextOverlaySettingsPresenter.View {

    @Inject
    TextSettings textSettings;

    /**
     * Created with this fragment as its view. It holds the view weakly, so it does not keep the
     * fragment alive.
     */
    private final TextOverlaySettingsPresenter presenter = new TextOverlaySettingsPresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_overlay_text);
        final SettingsComponent component = DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build();
        // Both injections must happen before onResume, since start uses the presenter's injected
        // preferences.
        component.inject(this);
        component.inject(presenter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because it needs the host activity's text view. It
        // styles the preview once from the stored values.
        textSettings.apply(host().getTextView());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no change callback reaches a paused fragment.
        presenter.stop();
        super.onPause();
    }

    @Override
    public void onTextSettingsChanged() {
        textSettings.apply(host().getTextView());
        host().onTextViewChanged();
    }

    private TextOverlaySettingsActivity host() {
        // Throws ClassCastException if any other activity hosts this fragment.
        return (TextOverlaySettingsActivity) getActivity();
    }
}
