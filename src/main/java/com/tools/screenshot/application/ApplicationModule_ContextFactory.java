/*
 * Exposes the application Context held by an ApplicationModule instance as a Dagger Factory by
 * reading the module's field, not by calling a provider method. get() throws a
 * NullPointerException if that field is null, and proxyContext() returns the same field with no
 * check.
 */
package com.tools.screenshot.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ContextFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final Context get() {
        return Preconditions.checkNotNull(this.module.applicationContext, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_ContextFactory(module);
    }

    public static Context proxyContext(ApplicationModule instance) {
        return instance.applicationContext;
    }
}
