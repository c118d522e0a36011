/*
 * Dagger factory for the ScreenshotManager binding. It stores the module instance and providers
 * for the context, the preferences and the root status. On each get() it resolves all three and
 * calls the module's screenshotManager method, whose result must not be null.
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
public final class ScreenshotManagerModule_ScreenshotManagerFactory implements Factory<ScreenshotManager> {
    private final ScreenshotManagerModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The Boolean from this provider is unboxed when it is passed to screenshotManager, so a null
     * value would throw NullPointerException in get().
     */
    private final Provider<Boolean> isRootedProvider;

    public ScreenshotManagerModule_ScreenshotManagerFactory(ScreenshotManagerModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isRootedProvider) {  
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert isRootedProvider != null;
        this.isRootedProvider = isRootedProvider;
    }

    @Override
    public final ScreenshotManager get() {  
        // This is an instance call, so the stored module makes the choice; get() does no caching
        // of its own and each call builds a new manager.
        return Preconditions.checkNotNull(
        module.screenshotManager(contextProvider.get(), sharedPreferencesProvider.get(), isRootedProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreenshotManager> create(ScreenshotManagerModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isRootedProvider) {  
        return new ScreenshotManagerModule_ScreenshotManagerFactory(module, contextProvider, sharedPreferencesProvider, isRootedProvider);
    }
}
