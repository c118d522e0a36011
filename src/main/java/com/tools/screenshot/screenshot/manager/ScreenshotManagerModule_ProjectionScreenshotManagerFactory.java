/*
 * Dagger factory for the media-projection screenshot manager. It keeps providers for the context
 * and the preferences, resolves both on each get() and passes them to the module's static provide
 * method. create() wraps the providers in a new factory, and the proxy method calls the same
 * provide method with values the caller already holds.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated code. Do not modify!
 */
public final class ScreenshotManagerModule_ProjectionScreenshotManagerFactory implements Factory<MediaProjectionScreenshotManager> {
    private final ScreenshotManagerModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ScreenshotManagerModule_ProjectionScreenshotManagerFactory(ScreenshotManagerModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
        // These asserts check only when assertions are enabled at run time; with them off, a null
        // provider is stored and fails later in get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final MediaProjectionScreenshotManager get() {  
        // get() does no caching of its own; if the module returned null, checkNotNull would throw
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
        ScreenshotManagerModule.provideMediaProjectionScreenshotManager(contextProvider.get(), sharedPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MediaProjectionScreenshotManager> create(ScreenshotManagerModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
        return new ScreenshotManagerModule_ProjectionScreenshotManagerFactory(module, contextProvider, sharedPreferencesProvider);
    }

    public static MediaProjectionScreenshotManager proxyProjectionScreenshotManager(ScreenshotManagerModule instance, Context context, SharedPreferences sharedPreferences) {  
        return ScreenshotManagerModule.provideMediaProjectionScreenshotManager(context, sharedPreferences);
    }
}
