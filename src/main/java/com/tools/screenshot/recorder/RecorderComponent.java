/*
 * Dagger graph for the recording side. TelecineService, CameraOverlay, ImageOverlay, TextOverlay
 * and the pause-recorder error activity each call their own inject method, and
 * miscNotificationFactory is read directly. Because the component is @Singleton and
 * TelecineService builds one in onCreate, scoped bindings such as the recorder exist once per
 * service instance.
 */
package com.tools.screenshot.recorder;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.recorder.ui.widgets.ImageOverlay;
import com.tools.screenshot.recorder.ui.widgets.TextOverlay;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.settings.SettingsModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The recording service's graph. The service builds it and hands it to the overlays that inject
 * themselves.
 */
@Singleton
@Component(modules = {ApplicationModule.class, BillingModule.class, SettingsModule.class,
        NavigationModule.class, NotificationModule.class, DomainModelModule.class, SetupModule.class,
        RecorderModule.class, CommandsModule.class, AnalyticsModule.class, CameraModule.class})
public interface RecorderComponent {

    // The service passes this same component to the overlays it creates, so they share its
    // singletons, including the single BaseRecorder.
    void inject(TelecineService service);

    void inject(CameraOverlay view);

    void inject(PauseableRecoderErrorHandlerActivity activity);

    void inject(ImageOverlay view);

    void inject(TextOverlay view);

    // Exposed as a plain accessor for callers that hold the component but are not injected.
    MiscNotificationFactory miscNotificationFactory();
}
