/*
 * Dagger Factory for the String[] of image formats: get() takes a Context from its provider and
 * calls ApplicationModule.imageFormats, which reads the entries_image_format array resource.
 */
package com.tools.screenshot.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ImageFormatsFactory implements Factory<String[]> {
    private final Provider<Context> contextProvider;
    private final ApplicationModule module;

    public ApplicationModule_ImageFormatsFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public final String[] get() {
        // Nothing is cached here, so each call rereads the resource; a null result is turned into
        // a NullPointerException carrying this message.
        return Preconditions.checkNotNull(ApplicationModule.imageFormats(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String[]> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ImageFormatsFactory(module, contextProvider);
    }

    public static String[] proxyImageFormats(ApplicationModule instance, Context context) {
        return ApplicationModule.imageFormats(context);
    }
}
