/*
 * Dagger graph for the manifest receivers, exposing only AppSettings and IntentFactory. Callers
 * supply an ApplicationModule built around a Context, as BootReceiver does, and @Singleton
 * bindings are shared only within one component instance.
 */
package com.tools.screenshot.receivers;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.SettingsModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The graph of the app's manifest receivers.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        SettingsModule.class,
        BillingModule.class,
        NavigationModule.class,
        TriggersModule.class,
        SetupModule.class,
        ScreenshotManagerModule.class})
public interface ReceiverComponent {
    AppSettings appSettings();

    IntentFactory intentFactory();
}
