/*
 * Adapts TriggersModule.hideNotificationIconPreference to Dagger's Factory interface so a
 * component can obtain the setting whenever it asks. Each get() fetches a SharedPreferences from
 * the provider, builds the setting through the module method and throws on null. The static proxy
 * runs the same module method on a caller-supplied store and returns whatever comes back.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a HideNotificationIconPreference from the SharedPreferences current at each get().
 */
public final class TriggersModule_HideNotificationIconPreferenceFactory implements Factory<HideNotificationIconPreference> {
    private final TriggersModule triggersModule;

    /**
     * Queried on every get(), never at construction, so building the factory does not need the
     * store to exist yet.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The null checks depend on assertions being enabled; without them, a null provider fails at
     * get().
     */
    public TriggersModule_HideNotificationIconPreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        triggersModule = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Does exactly what the constructor does, assertions included, behind a static call.
     */
    public static Factory<HideNotificationIconPreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TriggersModule_HideNotificationIconPreferenceFactory(module, sharedPreferencesProvider);
    }

    /**
     * Two calls return two separate objects, built over whatever stores the provider returned each
     * time.
     */
    @java.lang.Override
    public final HideNotificationIconPreference get() {
        // Nothing is cached; each call goes to the provider and module. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                TriggersModule.hideNotificationIconPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link TriggersModule#hideNotificationIconPreference(SharedPreferences)}.
     */
    public static HideNotificationIconPreference proxyHideNotificationIconPreference(TriggersModule instance, SharedPreferences sharedPreferences) {
        // A null module result is returned unchecked here.
        return TriggersModule.hideNotificationIconPreference(sharedPreferences);
    }
}
