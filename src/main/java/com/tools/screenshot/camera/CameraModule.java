/*
 * Provides one CameraViewWrapper per component, built from the notification factory and camera
 * settings. Every class in that component that injects it gets the same instance.
 */
package com.tools.screenshot.camera;

import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The camera preview's wrapper, one per component, so the screen that shows the preview and the
 * code that starts and stops the camera work on the same view.
 */
@dagger.Module
public class CameraModule {

    @Provides
    @Singleton
    static CameraViewWrapper cameraViewWrapper(MiscNotificationFactory miscNotificationFactory,
                                               CameraSettings cameraSettings) {
        // Both dependencies come from other modules of the same component.
        return new CameraViewWrapper(miscNotificationFactory, cameraSettings);
    }
}
