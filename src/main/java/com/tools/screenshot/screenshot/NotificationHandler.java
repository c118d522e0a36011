/*
 * Holds the running service and its screenshot notification factory together, so both arrive as
 * one injected value. The two fields are final and package-private, and code in this package reads
 * them directly.
 */
package com.tools.screenshot.screenshot;

import android.app.Service;
import android.support.annotation.NonNull;

import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;

/**
 * Pairs the service with the factory of its foreground notification; the service puts itself in
 * the foreground with these two.
 */
public class NotificationHandler {

    final Service service;
    final ScreenshotNotificationFactory notificationFactory;

    NotificationHandler(@NonNull Service service, @NonNull ScreenshotNotificationFactory notificationFactory) {
        this.service = service;
        this.notificationFactory = notificationFactory;
    }
}
