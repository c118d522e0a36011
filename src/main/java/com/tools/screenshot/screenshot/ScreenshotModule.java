/*
 * Binds the objects that need a direct reference to the running service. Each provider method
 * hands the service held by this module, together with preferences resolved from the rest of the
 * graph, to a new object. No method here is scoped, so every request builds a new instance. The
 * shake and overlay providers read the ROOT_STATUS flag and build nothing when it is false, so
 * whatever receives them must accept null.
 */
package com.tools.screenshot.screenshot;

import ab.ads.AdFactory;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.OnOverlayClickPreference;
import com.tools.screenshot.triggers.preferences.OnShakePreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * The triggers of one service instance. The shake and overlay triggers take screenshots
 * themselves, so a device that cannot capture gets neither (null).
 */
@Module
public class ScreenshotModule {

    /**
     * Every object built by this module keeps this same reference, so all of them act on one
     * service.
     */
    private final ScreenshotTriggersService service;

    public ScreenshotModule(@NonNull ScreenshotTriggersService service) {
        this.service = service;
    }

    @Provides
    LatestScreenshotObserver latestScreenshotObserver(ButtonsComboPreference buttonsComboPreference,
                                                      DomainModel domainModel) {
        // The observer gets the buttons-combo preference and the domain model along with the
        // service it reports to.
        return new LatestScreenshotObserver(service, buttonsComboPreference, domainModel);
    }

    @Provides
    NotificationHandler notificationHandler(ScreenshotNotificationFactory notificationManager) {
        return new NotificationHandler(service, notificationManager);
    }

    @Provides
    ScreenOnOffReceiver screenOnOffReceiver(AppSettings appSettings) {
        return new ScreenOnOffReceiver(service, appSettings);
    }

    @Provides
    @Nullable
    ShakeTrigger shakeTrigger(@Named("ROOT_STATUS") boolean isRooted,
                              OnShakePreference onShakePreference,
                              ShakeForcePreference shakeForcePreference,
                              ShakePreference shakePreference) {
        // For example, with ROOT_STATUS false the three shake preferences are still resolved, but
        // no trigger is built and null is returned.
        return isRooted
                ? new ShakeTrigger(service, onShakePreference, shakeForcePreference, shakePreference)
                : null;
    }

    /**
     * RECORD_STATUS is passed through as canRecord. A tap then falls back to a screenshot when
     * recording is unavailable. As with the shake trigger, null is returned when ROOT_STATUS is
     * false.
     */
    @Provides
    @Nullable
    TriggerOverlayManager triggerOverlayManager(MiscNotificationFactory miscNotificationFactory,
                                                @Named("ROOT_STATUS") boolean isRooted,
                                                OverlayButtonPreference overlayButtonPreference,
                                                OverlayButtonSizePreference overlayButtonSizePreference,
                                                OverlayButtonOpacityPreference overlayButtonOpacityPreference,
                                                OnOverlayClickPreference onOverlayClickPreference,
                                                AppSettings appSettings,
                                                AdFactory adFactory,
                                                @Named("RECORD_STATUS") boolean canRecord) {
        return isRooted
                ? new TriggerOverlayManager(service, miscNotificationFactory, overlayButtonPreference,
                        overlayButtonSizePreference, overlayButtonOpacityPreference,
                        onOverlayClickPreference, appSettings, adFactory, canRecord)
                : null;
    }
}
