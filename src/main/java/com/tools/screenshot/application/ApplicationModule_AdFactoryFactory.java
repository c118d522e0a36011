/*
 * Dagger Factory for the AdFactory binding: get() pulls a Context from its provider and passes it
 * to the static ApplicationModule.adFactory. This class does no caching of its own, so each get()
 * builds a new AdFactory. proxyAdFactory() makes the same call with a Context supplied directly.
 */
package com.tools.screenshot.application;

import ab.ads.AdFactory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AdFactoryFactory implements Factory<AdFactory> {
    private final Provider<Context> contextProvider;
    private final ApplicationModule module;

    public ApplicationModule_AdFactoryFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public final AdFactory get() {
        // A null result from the provider method becomes a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(ApplicationModule.adFactory(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdFactory> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_AdFactoryFactory(module, contextProvider);
    }

    public static AdFactory proxyAdFactory(ApplicationModule instance, Context context) {
        return ApplicationModule.adFactory(context);
    }
}
