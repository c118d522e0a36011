/*
 * Declares the Dagger graph for the triggers screen, built from six modules. It exposes members
 * injection for the presenter plus four objects that callers fetch directly. The @Singleton scope
 * ties each scoped binding to one component instance, so code must use that same instance to share
 * those objects.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.preferences.OnOverlayClickPreference;
import com.tools.screenshot.triggers.preferences.OnShakePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragmentPresenter;
import com.tools.screenshot.ui.billing.BillingModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The graph of the triggers screen. The fragment injects its presenter; the shake force spinner
 * and the two action radio groups take their preferences from the same component, so the whole
 * screen shares one object per preference.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        TriggersModule.class,
        ScreenshotManagerModule.class,
        SetupModule.class,
        AnalyticsModule.class,
        BillingModule.class})
public interface TriggersComponent {

    // Injects into a presenter the caller has already built; the graph does not construct it.
    void inject(TriggersFragmentPresenter presenter);

    Analytics analytics();

    ShakeForcePreference shakeForcePreference();

    OnShakePreference onShakePreference();

    OnOverlayClickPreference onOverlayClickPreference();
}
