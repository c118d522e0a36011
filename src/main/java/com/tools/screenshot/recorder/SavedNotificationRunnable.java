/*
 * Defers showing the recording-saved notification for one Uri: run hands the service and Uri to
 * the service's notification factory, so the call can be posted and run later.
 */
package com.tools.screenshot.recorder;

import android.net.Uri;

final class SavedNotificationRunnable implements Runnable {

    private final TelecineService service;

    private final Uri uri;

    private SavedNotificationRunnable(TelecineService service, Uri uri) {
        this.service = service;
        this.uri = uri;
    }

    static Runnable create(TelecineService service, Uri uri) {
        return new SavedNotificationRunnable(service, uri);
    }

    @Override
    public void run() {
        service.notificationFactory.showRecordingSavedNotification(service, uri);
    }

}
