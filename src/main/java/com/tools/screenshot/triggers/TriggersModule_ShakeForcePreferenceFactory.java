/*
 * Produces a ShakeForcePreference by reading SharedPreferences from the held provider and handing
 * it to TriggersModule.shakeForcePreference. The provider is set once at construction; each get()
 * calls it and the module method again rather than reusing an earlier result.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.ShakeForcePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_ShakeForcePreferenceFactory implements Factory<ShakeForcePreference> {
    private final TriggersModule triggersModule;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TriggersModule_ShakeForcePreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // These checks run only with Java assertions enabled; without them, nulls are accepted
        // here.
        assert module != null;
        triggersModule = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static Factory<ShakeForcePreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TriggersModule_ShakeForcePreferenceFactory(module, sharedPreferencesProvider);
    }

    @java.lang.Override
    public final ShakeForcePreference get() {
        // Rejects a null preference with a NullPointerException using this message.
        return Preconditions.checkNotNull(
                TriggersModule.shakeForcePreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link TriggersModule#shakeForcePreference(SharedPreferences)}.
     */
    public static ShakeForcePreference proxyShakeForcePreference(TriggersModule instance, SharedPreferences sharedPreferences) {
        // Uses the SharedPreferences passed in and returns the module's result with no null check.
        return TriggersModule.shakeForcePreference(sharedPreferences);
    }
}
