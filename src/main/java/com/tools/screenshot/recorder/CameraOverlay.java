/*
 * Floating camera preview overlay: width and height both come from the camera size setting, so the
 * preview is square. The camera runs only while the overlay is attached, and its position keys
 * differ from the duration overlay's.
 */
package com.tools.screenshot.recorder;

import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.R;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.widgets.AbstractOverlayManager;

import javax.inject.Inject;

final class CameraOverlay extends AbstractOverlayManager {

    @Inject CameraSettings cameraSettings;

    @Inject CameraViewWrapper cameraWrapper;

    CameraOverlay(@NonNull Service context, RecorderComponent component) {
        super(context, component.miscNotificationFactory());

        // Fills cameraSettings and cameraWrapper, which the other methods use, so injection has to
        // finish here.
        component.inject(this);
    }

    @Override
    public void attach() {
        super.attach();

        cameraWrapper.start();
    }

    @Override
    @NonNull
    protected View createView(Context context) {
        CameraView cameraView = (CameraView) View.inflate(context, R.layout.view_overlay_camera, null);
        cameraWrapper.wrap(cameraView).apply();
        return cameraView;
    }

    @Override
    public void detach() {
        // The camera is stopped before the base detach, mirroring attach, which starts it only
        // after the base attach.
        cameraWrapper.stop();

        super.detach();
    }

    @Override
    protected int getHeight() {
        return cameraSettings.size();
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "pref_x_pos_camera";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "pref_y_pos_camera";
    }

    @Override
    protected int getWidth() {
        return cameraSettings.size();
    }

}
