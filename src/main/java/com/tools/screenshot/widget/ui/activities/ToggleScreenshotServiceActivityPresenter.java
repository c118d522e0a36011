/*
 * Runs one toggle per screen: toggle registers as the manager's listener and stops or starts the
 * service, and the manager answers through onStart or onStop, which log the outcome and then close
 * the screen or show the ad. A start that needs consent passes through handleActivityResult before
 * the answer comes.
 */
package com.tools.screenshot.widget.ui.activities;

import ab.ads.GenericNativeAd;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Stops the screenshot service when it runs and starts it otherwise. Starting may ask the user
 * for consent, so the screen stays until the manager reports the outcome.
 */
public class ToggleScreenshotServiceActivityPresenter implements ScreenshotManager.Listener {

    /**
     * Source tag passed with every analytics event so that toggles from this screen are told apart
     * from other entry points.
     */
    private static final String SOURCE = "toggle_screen";

    @Inject
    ScreenshotManager screenshotManager;
    @Inject
    Analytics analytics;
    /**
     * Null for premium users.
     */
    @Inject
    @Named("AD_WIDGET")
    @Nullable
    GenericNativeAd nativeAd;

    /**
     * Held weakly so that the presenter, kept by the manager as its listener, does not keep a
     * closed screen alive; each use checks for null.
     */
    private final WeakReference<ToggleScreenshotServiceActivity> activityRef;

    ToggleScreenshotServiceActivityPresenter(@NonNull ToggleScreenshotServiceActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    final void toggle() {
        final ToggleScreenshotServiceActivity activity = activityRef.get();
        if (activity == null) return;

        // Registered before start or stop, so the outcome callback reaches this presenter even if
        // it comes at once.
        screenshotManager.setListener(this);
        if (screenshotManager.isRunning()) {
            screenshotManager.stop();
        } else {
            // The manager gets the activity before start, since starting may need it to ask for
            // consent.
            screenshotManager.withActivity(activity);
            screenshotManager.start();
        }
    }

    /**
     * The listener is set again for a screen recreated while the user was asked for consent.
     */
    final boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        screenshotManager.setListener(this);
        return screenshotManager.handleActivityResult(requestCode, resultCode, data);
    }

    final void destroy() {
        screenshotManager.setListener(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * A started service leaves the screen open for the ad, when there is one.
     */
    @Override
    public void onStart(boolean result) {
        if (result) {
            analytics.logServiceStarted(SOURCE);
        } else {
            analytics.logServiceStartFailed(SOURCE);
        }

        final ToggleScreenshotServiceActivity activity = activityRef.get();
        if (activity != null) {
            // A failed start, or no ad, closes the screen right away.
            if (result && nativeAd != null) {
                activity.showAd(nativeAd);
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onStop(boolean result) {
        if (result) {
            analytics.logServiceStopped(SOURCE);
        } else {
            analytics.logServiceStopFailed(SOURCE);
        }

        final ToggleScreenshotServiceActivity activity = activityRef.get();
        if (activity != null) {
            // Stopping never shows an ad; the screen closes whatever the result.
            activity.finish();
        }
    }
}
