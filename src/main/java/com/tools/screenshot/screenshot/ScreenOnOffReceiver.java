/*
 * Reacts to a broadcast by checking the action first and the setting second. Only a screen-off
 * event with stopOnScreenOff enabled reaches the service; all other broadcasts end here.
 */
package com.tools.screenshot.screenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.tools.screenshot.ui.settings.AppSettings;

import timber.log.Timber;

/**
 * Registered by the service while it runs. When the screen turns off and the setting asks for it,
 * the service is stopped through its screenshot manager, so the running state is cleared too.
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {

    /**
     * The service that registers this receiver with itself.
     */
    final ScreenshotTriggersService service;
    private final AppSettings appSettings;

    ScreenOnOffReceiver(@NonNull ScreenshotTriggersService service, @NonNull AppSettings appSettings) {
        this.service = service;
        this.appSettings = appSettings;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, screen-on included, is ignored. The setting is read on every
        // broadcast, so a change applies without registering the receiver again.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && appSettings.stopOnScreenOff()) {
            Timber.d("screen is off, stopping the service");
            service.stopScreenshotManager();
        }
    }
}
