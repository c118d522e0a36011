/*
 * Exposes TriggersModule's static onOverlayClickPreference provider through Dagger's Factory
 * interface for on-demand use by the component. get() fetches a SharedPreferences from the
 * injected provider, builds the setting with the module method and throws if it gets null. The
 * static proxy makes the same module call on a store the caller supplies and returns the result
 * unchecked.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.OnOverlayClickPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an OnOverlayClickPreference from the SharedPreferences current at each get().
 */
public final class TriggersModule_OnOverlayClickPreferenceFactory implements Factory<OnOverlayClickPreference> {
    private final TriggersModule triggersModule;

    /**
     * Consulted at every get() rather than at construction, so the store need not exist when the
     * factory is made.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The null checks depend on assertions being enabled; without them, a null provider fails at
     * get().
     */
    public TriggersModule_OnOverlayClickPreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        triggersModule = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Static equivalent of the constructor, with the same assertions.
     */
    public static Factory<OnOverlayClickPreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TriggersModule_OnOverlayClickPreferenceFactory(module, sharedPreferencesProvider);
    }

    /**
     * Each call builds a new object, so two calls yield two distinct instances.
     */
    @java.lang.Override
    public final OnOverlayClickPreference get() {
        // Nothing is cached; each call goes to the provider and module. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                TriggersModule.onOverlayClickPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link TriggersModule#onOverlayClickPreference(SharedPreferences)}.
     */
    public static OnOverlayClickPreference proxyOnOverlayClickPreference(TriggersModule instance, SharedPreferences sharedPreferences) {
        // A null module result is returned unchecked here.
        return TriggersModule.onOverlayClickPreference(sharedPreferences);
    }
}
