/*
 * Supplies an OverlayButtonOpacityPreference by passing SharedPreferences from the injected
 * provider to the static TriggersModule method. The constructor or create stores the provider
 * once, and each get() call then reads it again and calls the module method, with no caching here.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_OverlayButtonOpacityPreferenceFactory implements Factory<OverlayButtonOpacityPreference> {
    private final TriggersModule triggersModule;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TriggersModule_OverlayButtonOpacityPreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // These asserts check only when Java assertions are enabled; otherwise a null argument is
        // stored as is.
        assert module != null;
        triggersModule = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static Factory<OverlayButtonOpacityPreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TriggersModule_OverlayButtonOpacityPreferenceFactory(module, sharedPreferencesProvider);
    }

    @java.lang.Override
    public final OverlayButtonOpacityPreference get() {
        // If the module method returns null, this throws a NullPointerException with the message
        // below instead of returning it.
        return Preconditions.checkNotNull(
                TriggersModule.overlayButtonOpacityPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link TriggersModule#overlayButtonOpacityPreference(SharedPreferences)}.
     */
    public static OverlayButtonOpacityPreference proxyOverlayButtonOpacityPreference(TriggersModule instance, SharedPreferences sharedPreferences) {
        // Unlike get(), this path takes SharedPreferences from the caller and applies no null
        // check to the result.
        return TriggersModule.overlayButtonOpacityPreference(sharedPreferences);
    }
}
