/*
 * Adds no behaviour of its own; the constructor only passes the context and preferences to
 * BaseScreenshotManager, so start, stop and the running state all come from that base class.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Manager for devices that cannot capture the screen themselves. The service then only picks up
 * the screenshots taken with the device's own button combination, so it needs no consent either.
 */
class NonRootScreenshotManager extends BaseScreenshotManager {

    NonRootScreenshotManager(@NonNull Context context, @NonNull SharedPreferences preferences) {
        super(context, preferences);
    }
}
