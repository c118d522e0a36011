/*
 * Declares the object graph that injects SetupActivityPresenter, built from the listed modules.
 */
package com.tools.screenshot.setup;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.setup.ui.activities.SetupActivityPresenter;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.settings.SettingsModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The graph of the device check, which needs both screenshoters.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        SetupModule.class,
        DomainModelModule.class,
        ScreenshotManagerModule.class,
        SettingsModule.class,
        TriggersModule.class,
        BillingModule.class,
        NavigationModule.class,
        NotificationModule.class,
        AnalyticsModule.class,
        ScreenshoterModule.class})
public interface SetupComponent {
    // The only injection target. @Singleton bindings such as the ConfigurationChecker and the root
    // status preference are shared for as long as one component instance lives.
    void inject(SetupActivityPresenter setupActivityPresenter);
}
