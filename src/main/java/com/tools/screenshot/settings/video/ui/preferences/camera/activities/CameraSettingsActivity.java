/*
 * Activity that shows a live camera preview next to the camera preference fragment. It injects its
 * presenter, hands it the CameraView, and adds the fragment on first creation only. The fragment
 * reaches the presenter through getPresenter(), so preference changes go straight to the preview.
 * The camera is started in onResume and stopped in onPause.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.settings.DaggerSettingsComponent;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragment;
import com.tools.screenshot.ui.common.BackNavigableActivity;

/**
 * The camera overlay's settings with a live preview of the camera as it will show over the
 * recording. The camera runs only while the screen is in front.
 */
public class CameraSettingsActivity extends BackNavigableActivity {

    /**
     * A field, so it already exists when the fragment asks for it, even before onCreate returns.
     */
    private final CameraSettingsActivityPresenter presenter = new CameraSettingsActivityPresenter();

    /**
     * CameraSettingsFragment casts its activity to this class to call this, so that fragment must
     * be hosted here.
     */
    public CameraSettingsActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init(), which uses the injected wrapper.
        DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(presenter);

        // The layout must be set before findViewById can find the camera view.
        setContentView(R.layout.activity_settings_camera);
        presenter.init((CameraView) findViewById(R.id.camera));

        // After a recreation the framework restores the fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, new CameraSettingsFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the activity is resumed.
        presenter.start();
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause, the reverse of onResume.
        presenter.stop();
        super.onPause();
    }
}
