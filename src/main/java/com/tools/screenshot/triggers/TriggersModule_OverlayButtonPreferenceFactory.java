/*
 * Builds an OverlayButtonPreference for injection by feeding SharedPreferences from its provider
 * into TriggersModule.overlayButtonPreference. The provider is kept from construction, and each
 * get() asks it for SharedPreferences again and calls the module method once; results are not
 * cached.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_OverlayButtonPreferenceFactory implements Factory<OverlayButtonPreference> {
    private final TriggersModule triggersModule;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TriggersModule_OverlayButtonPreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // Checked only with assertions enabled, so a null module or provider is not rejected by
        // default.
        assert module != null;
        triggersModule = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static Factory<OverlayButtonPreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TriggersModule_OverlayButtonPreferenceFactory(module, sharedPreferencesProvider);
    }

    @java.lang.Override
    public final OverlayButtonPreference get() {
        // A null result fails here with a NullPointerException carrying the given message.
        return Preconditions.checkNotNull(
                TriggersModule.overlayButtonPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link TriggersModule#overlayButtonPreference(SharedPreferences)}.
     */
    public static OverlayButtonPreference proxyOverlayButtonPreference(TriggersModule instance, SharedPreferences sharedPreferences) {
        // The caller supplies SharedPreferences directly, and a null from the module method is
        // returned unchecked.
        return TriggersModule.overlayButtonPreference(sharedPreferences);
    }
}
