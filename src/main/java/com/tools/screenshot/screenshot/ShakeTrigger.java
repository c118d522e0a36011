/*
 * Connects the seismic shake detector to the service. start reads the enabled and force
 * preferences, sets up the detector and registers it with the sensor service taken from the
 * service. The detector then calls hearShake for each shake it detects, and hearShake hands the
 * service a "shake" source tag.
 */
package com.tools.screenshot.screenshot;

import android.content.Context;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;

import com.squareup.seismic.ShakeDetector;
import com.tools.screenshot.triggers.preferences.OnShakePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import timber.log.Timber;

/**
 * Listens to the accelerometer while the shake trigger is on, and on a shake takes a screenshot
 * or starts recording, as OnShakePreference says. The service stops the detector directly.
 */
public class ShakeTrigger implements ShakeDetector.Listener {

    final ShakeDetector shakeDetector = new ShakeDetector(this);
    final ShakePreference enabledPreference;
    final ShakeForcePreference forcePreference;
    private final OnShakePreference onShakePreference;
    private final ScreenshotTriggersService service;

    ShakeTrigger(@NonNull ScreenshotTriggersService service,
                 @NonNull OnShakePreference onShakePreference,
                 @NonNull ShakeForcePreference forcePreference,
                 @NonNull ShakePreference enabledPreference) {
        this.service = service;
        this.onShakePreference = onShakePreference;
        this.forcePreference = forcePreference;
        this.enabledPreference = enabledPreference;
    }

    /**
     * Does nothing while the trigger is off. Starting twice keeps the one registration.
     */
    final void start() {
        if (enabledPreference.get()) {
            // Sensitivity is set before start on every call, so a changed force preference takes
            // effect the next time start runs.
            shakeDetector.setSensitivity(forcePreference.get());
            final SensorManager sensorManager =
                    (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
            // start returns false when the sensor manager offers no accelerometer. The trigger
            // then stays silent and nothing is registered.
            if (!shakeDetector.start(sensorManager)) {
                Timber.e("device has no accelerometer, shake trigger not started");
            }
        }
    }

    @Override
    public void hearShake() {
        // The preference is read at each shake. Any value other than RECORD, an unknown one
        // included, falls through to a screenshot.
        if (OnShakePreference.RECORD.equals(onShakePreference.get())) {
            service.startRecording("shake");
        } else {
            service.captureScreenshot("shake");
        }
    }
}
