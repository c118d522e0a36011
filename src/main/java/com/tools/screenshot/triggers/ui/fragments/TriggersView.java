/*
 * Callbacks through which the triggers presenter and listeners tell the screen how starting or
 * stopping the service went, whether the overlay trigger changed, and whether a native ad is ready
 * or should go. The screen decides how each case looks.
 */
package com.tools.screenshot.triggers.ui.fragments;

import ab.ads.GenericNativeAd;

import android.support.annotation.NonNull;

/**
 * What TriggersFragmentPresenter and the listeners of the triggers screen ask of the screen.
 */
public interface TriggersView {

    void onScreenshotServiceStarted();

    void onScreenshotServiceStartFailed();

    void onScreenshotServiceStopped();

    void onScreenshotServiceStopFailed();

    void onOverlayButtonTriggerEnabled();

    void onOverlayButtonTriggerDisabled();

    void removeMissingTriggersMessage();

    void showNoAppFoundToViewWebPageMessage();

    /**
     * Shows a loaded native ad.
     */
    void render(@NonNull GenericNativeAd nativeAd);

    void removeNativeAd();

    /**
     * Asks AdMob for an express ad, in place of a native ad that did not load.
     */
    void loadNativeExpressAd();
}
