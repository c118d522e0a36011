/*
 * Like the non-root manager, it only passes the context and preferences to BaseScreenshotManager,
 * which supplies all the behaviour of the ScreenshotManager contract.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Manager for rooted devices below Lollipop. The service captures through the root shell, so it
 * starts without asking for consent.
 */
class RootScreenshotManager extends BaseScreenshotManager {

    RootScreenshotManager(@NonNull Context context, @NonNull SharedPreferences preferences) {
        super(context, preferences);
    }
}
