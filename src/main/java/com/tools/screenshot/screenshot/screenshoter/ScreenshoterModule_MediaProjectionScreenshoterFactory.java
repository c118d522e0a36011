/*
 * Dagger factory for the media-projection screenshoter. It keeps one provider for each of the five
 * constructor dependencies, resolves all of them on each get() and passes them to the module's
 * static provide method, whose result must not be null. create() wraps the providers in a new
 * factory, and the proxy method calls the same provide method with values the caller already
 * holds.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Context;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated code. Do not modify!
 */
public final class ScreenshoterModule_MediaProjectionScreenshoterFactory implements Factory<MediaProjectionScreenshoter> {
    private final ScreenshoterModule module;

    private final Provider<Context> contextProvider;

    private final Provider<DomainModel> domainModelProvider;

    private final Provider<FileGenerator> fileGeneratorProvider;

    private final Provider<ScreenshotNotificationFactory> notificationManagerProvider;

    private final Provider<Analytics> analyticsProvider;

    public ScreenshoterModule_MediaProjectionScreenshoterFactory(ScreenshoterModule module, Provider<Context> contextProvider, Provider<DomainModel> domainModelProvider, Provider<FileGenerator> fileGeneratorProvider, Provider<ScreenshotNotificationFactory> notificationManagerProvider, Provider<Analytics> analyticsProvider) {  
        // These asserts check only when assertions are enabled at run time; with them off, a null
        // provider is kept and fails later in get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert domainModelProvider != null;
        this.domainModelProvider = domainModelProvider;
        assert fileGeneratorProvider != null;
        this.fileGeneratorProvider = fileGeneratorProvider;
        assert notificationManagerProvider != null;
        this.notificationManagerProvider = notificationManagerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final MediaProjectionScreenshoter get() {  
        // The arguments go in the provide method's order: context, domain model, file generator,
        // notification factory, analytics. get() does no caching of its own, so each call builds a
        // new screenshoter.
        return Preconditions.checkNotNull(
        ScreenshoterModule.provideMediaProjectionScreenshoter(contextProvider.get(), domainModelProvider.get(), fileGeneratorProvider.get(), notificationManagerProvider.get(), analyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MediaProjectionScreenshoter> create(ScreenshoterModule module, Provider<Context> contextProvider, Provider<DomainModel> domainModelProvider, Provider<FileGenerator> fileGeneratorProvider, Provider<ScreenshotNotificationFactory> notificationManagerProvider, Provider<Analytics> analyticsProvider) {  
        return new ScreenshoterModule_MediaProjectionScreenshoterFactory(module, contextProvider, domainModelProvider, fileGeneratorProvider, notificationManagerProvider, analyticsProvider);
    }

    /**
     * Calls the static provide method directly, for callers that already hold all five values.
     */
    public static MediaProjectionScreenshoter proxyMediaProjectionScreenshoter(ScreenshoterModule instance, Context context, DomainModel domainModel, FileGenerator fileGenerator, ScreenshotNotificationFactory notificationManager, Analytics analytics) {  
        return ScreenshoterModule.provideMediaProjectionScreenshoter(context, domainModel, fileGenerator, notificationManager, analytics);
    }
}
