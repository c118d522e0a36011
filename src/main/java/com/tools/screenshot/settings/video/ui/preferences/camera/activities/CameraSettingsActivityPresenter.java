/*
 * Presenter that drives the camera preview through an injected CameraViewWrapper. init() wraps the
 * view and applies settings once, start() and stop() follow the activity's resume and pause, and
 * the apply methods pass single values to the wrapper as the fragment reports them.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import android.support.annotation.NonNull;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.camera.CameraViewWrapper;

import javax.inject.Inject;

/**
 * Runs the live camera preview of the camera settings screen with the stored camera settings,
 * and applies each new value to it at once.
 */
public class CameraSettingsActivityPresenter {

    @Inject
    CameraViewWrapper cameraViewWrapper;

    @Inject
    Analytics analytics;

    void init(@NonNull CameraView cameraView) {
        // The wrapper must wrap the view before start() or any apply call can use it.
        cameraViewWrapper.wrap(cameraView).apply();
        analytics.logContentView("screen", "camera_settings");
    }

    void start() {
        cameraViewWrapper.start();
    }

    void stop() {
        cameraViewWrapper.stop();
    }

    /**
     * @param facing a CameraCharacteristics.LENS_FACING_* value
     */
    public void applyFacing(int facing) {
        // Passed straight to the wrapper, with no check or conversion here.
        cameraViewWrapper.applyFacing(facing);
    }

    /**
     * @param percentage from 1 to 100
     */
    public void applyOpacity(int percentage) {
        // The value goes to applyAlpha unchanged as a percentage.
        cameraViewWrapper.applyAlpha(percentage);
    }

    public void applySize(int pixels) {
        // The fragment's presenter converts the value with CameraSizePreference.getSize before
        // calling this.
        cameraViewWrapper.applySize(pixels);
    }
}
