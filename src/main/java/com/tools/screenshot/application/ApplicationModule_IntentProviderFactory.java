/*
 * Dagger Factory for IntentProvider that calls the module's instance method intentProvider(),
 * which builds a new IntentProvider around the module's application Context on each call. get()
 * throws a NullPointerException on a null result, and proxyIntentProvider() calls the same method
 * on a given module without that check.
 */
package com.tools.screenshot.application;

import ab.intents.IntentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_IntentProviderFactory implements Factory<IntentProvider> {
    private final ApplicationModule module;

    public ApplicationModule_IntentProviderFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final IntentProvider get() {
        return Preconditions.checkNotNull(this.module.intentProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IntentProvider> create(ApplicationModule module) {
        return new ApplicationModule_IntentProviderFactory(module);
    }

    public static IntentProvider proxyIntentProvider(ApplicationModule instance) {
        return instance.intentProvider();
    }
}
