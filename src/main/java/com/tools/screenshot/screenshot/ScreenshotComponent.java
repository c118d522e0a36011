/*
 * Declares a singleton-scoped Dagger graph built from fourteen modules; its only entry point fills
 * a ScreenshotTriggersService's injected fields. ScreenshotModule has no no-argument constructor
 * and holds a service instance, so each component is built with that module passed in and is tied
 * to that one service.
 */
package com.tools.screenshot.screenshot;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.settings.SettingsModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The graph of the screenshot service: its triggers, the screenshoter and what follows a capture.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        ScreenshotModule.class,
        AnalyticsModule.class,
        BillingModule.class,
        CommandsModule.class,
        DomainModelModule.class,
        HelperModule.class,
        NavigationModule.class,
        NotificationModule.class,
        ScreenshotManagerModule.class,
        ScreenshoterModule.class,
        SettingsModule.class,
        SetupModule.class,
        TriggersModule.class})
public interface ScreenshotComponent {
    // Sets the service's fields from this graph. @Singleton bindings are shared only within one
    // component, so building a new component makes new singletons.
    void inject(ScreenshotTriggersService service);
}
