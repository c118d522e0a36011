/*
 * Holds the injected dependencies and preferences for the triggers screen and passes screenshot
 * service start and stop results to the view. The fragment creates it, injects its fields through
 * a Dagger component, then registers it as the screenshot manager's listener; until then every
 * injected field is null. The view is held through a weak reference, so the presenter does not
 * keep the fragment alive, and each callback returns silently once the view has been collected.
 */
package com.tools.screenshot.triggers.ui.fragments;

import ab.ads.GenericNativeAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.SizeUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

public class TriggersFragmentPresenter implements ScreenshotManager.Listener {

    // Dependencies injected by Dagger
    @Inject
    ScreenshotManager screenshotManager;
    @Inject
    ButtonsComboPreference buttonsComboPreference;
    @Inject
    OverlayButtonPreference overlayButtonPreference;
    @Inject
    NotificationPreference notificationPreference;
    @Inject
    HideNotificationIconPreference hideNotificationIconPreference;
    @Inject
    ShakePreference shakePreference;
    @Inject
    ShakeForcePreference shakeForcePreference;
    @Inject
    OverlayButtonSizePreference overlaySizePreference;
    @Inject
    OverlayButtonOpacityPreference overlayOpacityPreference;
    @Inject
    Analytics analytics;
    /**
     * Decides whether the root-only trigger panels are shown.
     */
    @Inject @Named("ROOT_STATUS")
    boolean rootStatus;
    @Inject
    SharedPreferences preferences;
    /**
     * May be null, so every use in the fragment checks it first.
     */
    @Inject @Named("AD_TRIGGERS")
    @Nullable
    GenericNativeAd triggersAd;
    /**
     * Decides whether the shake and overlay-click radio groups are kept.
     */
    @Inject @Named("RECORD_STATUS")
    boolean recordStatus;

    // Dependencies created locally
    BoolPreference dontShowMessagePreference; // Preference to dismiss missing triggers message

    // Reference to view
    final WeakReference<TriggersView> viewRef;

    /**
     * Only stores the weak reference; injection happens later, from the fragment.
     */
    TriggersFragmentPresenter(@NonNull TriggersView view) {
        this.viewRef = new WeakReference<>(view);
    }

    final boolean isServiceRunning() {
        return screenshotManager.isRunning();
    }

    /**
     * Opens the tutorial video in a suitable app through IntentUtils.
     */
    static void openVideoTutorial(@NonNull Context context) {
        IntentUtils.viewWebPage(context, "https://youtu.be/krvT85kYHY8");
    }

    /**
     * Converts the preferred size in dp to pixels for the given context's screen density and cuts
     * off any fraction.
     */
    final int getOverlaySizePx(@NonNull Context context) {
        return (int) SizeUtils.convertDpToPixel(overlaySizePreference.getInDp(),
                context);
    }

    /**
     * Returns status of buttons combo trigger.
     *
     * @return True if buttons combo trigger is enabled, otherwise false.
     */
    final boolean isButtonsComboEnabled() {
        return buttonsComboPreference.get();
    }

    final boolean isOverlayButtonEnabled() {
        return overlayButtonPreference.get();
    }

    final boolean isNotificationEnabled() {
        return notificationPreference.get();
    }

    final boolean isShakeEnabled() {
        return shakePreference.get();
    }

    /**
     * A true status means the service started: the view is told and the success is logged. A false
     * status shows the failure message and logs the failure.
     */
    @Override
    public void onStart(boolean status) {
        TriggersView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        if (status) {
            view.onScreenshotServiceStarted();
            analytics.logServiceStarted("triggers_fragment");
        } else {
            view.onScreenshotServiceStartFailed();
            analytics.logServiceStartFailed("triggers_fragment");
        }
    }

    /**
     * Mirrors onStart for stopping: true reports a stop and false reports a failed stop, each
     * logged under the same screen name.
     */
    @Override
    public void onStop(boolean status) {
        TriggersView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        if (status) {
            view.onScreenshotServiceStopped();
            analytics.logServiceStopped("triggers_fragment");
        } else {
            view.onScreenshotServiceStopFailed();
            analytics.logServiceStopFailed("triggers_fragment");
        }
    }

}
