/*
 * Supplies SafeMediaMetadataRetriever.Factory objects by calling the module's instance method
 * mediaMetadataRetrieverFactory(), which wraps the module's application Context. get() rejects a
 * null result with a NullPointerException, while proxyFactory() calls the same method on a given
 * module without that check. Nothing is cached here, so each get() builds a new factory.
 */
package com.tools.screenshot.application;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_FactoryFactory implements Factory<SafeMediaMetadataRetriever.Factory> {
    private final ApplicationModule module;

    public ApplicationModule_FactoryFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final SafeMediaMetadataRetriever.Factory get() {
        return Preconditions.checkNotNull(this.module.mediaMetadataRetrieverFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SafeMediaMetadataRetriever.Factory> create(ApplicationModule module) {
        return new ApplicationModule_FactoryFactory(module);
    }

    public static SafeMediaMetadataRetriever.Factory proxyFactory(ApplicationModule instance) {
        return instance.mediaMetadataRetrieverFactory();
    }
}
