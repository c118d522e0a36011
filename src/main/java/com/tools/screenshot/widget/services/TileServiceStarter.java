/*
 * Runnable that opens the toggle activity to start capture and logs a start that came from the
 * tile.
 */
package com.tools.screenshot.widget.services;

import android.content.Intent;

import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivity;

final class TileServiceStarter implements Runnable {

    private final ScreenshotCaptureTileService service;

    private TileServiceStarter(ScreenshotCaptureTileService service) {
        this.service = service;
    }

    static Runnable create(ScreenshotCaptureTileService service) {
        return new TileServiceStarter(service);
    }

    @Override
    public void run() {
        Intent intent = ToggleScreenshotServiceActivity.intentStart(service);

        // A Service has no activity task of its own, so Android requires the new-task flag when an
        // activity is started from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);

        if (service.analytics != null) {
            service.analytics.logServiceStarted("tile");
        }
    }
}
