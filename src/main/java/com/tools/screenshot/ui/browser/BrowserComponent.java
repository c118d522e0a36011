package com.tools.screenshot.ui.browser;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.settings.SettingsModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Graph of the browser screen, which builds one in onCreate and injects its presenter.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        BrowserModule.class,
        AnalyticsModule.class,
        DomainModelModule.class,
        SetupModule.class,
        ScreenshotManagerModule.class,
        SettingsModule.class,
        HelperModule.class,
        BillingModule.class,
        NavigationModule.class
})
public interface BrowserComponent {
    void inject(BrowserPresenter presenter);
}
