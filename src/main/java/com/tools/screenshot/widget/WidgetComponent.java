/*
 * Dagger component whose Singleton scope is tied to each built instance: the toggle screen builds
 * a new one on every creation, so singletons are not shared across those builds.
 */
package com.tools.screenshot.widget;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivityPresenter;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The graph of the home-screen widget, the quick-settings tile and the toggle screen they open.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        AnalyticsModule.class,
        SetupModule.class,
        ScreenshotManagerModule.class,
        BillingModule.class,
        TriggersModule.class})
public interface WidgetComponent {
    // Provision methods for callers that read a dependency without field injection.
    Analytics analytics();

    ScreenshotManager screenshotManager();

    // Each inject fills the @Inject fields of the object passed; it must be called before those
    // fields are read.
    void inject(ScreenshotCaptureAppWidgetProvider screenshotCaptureAppWidgetProvider);

    void inject(ToggleScreenshotServiceActivityPresenter toggleScreenshotServiceActivityPresenter);
}
