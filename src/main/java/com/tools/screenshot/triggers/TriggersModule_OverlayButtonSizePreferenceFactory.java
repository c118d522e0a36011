/*
 * Provides an OverlayButtonSizePreference by taking SharedPreferences from the stored provider and
 * calling the static TriggersModule.overlayButtonSizePreference with it. Construction, directly or
 * through create, fixes the provider; every get() then makes a fresh provider call and a fresh
 * module call, keeping nothing between calls.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_OverlayButtonSizePreferenceFactory implements Factory<OverlayButtonSizePreference> {
    private final TriggersModule triggersModule;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TriggersModule_OverlayButtonSizePreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // Assertions are often disabled at runtime, in which case these checks do nothing.
        assert module != null;
        triggersModule = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static Factory<OverlayButtonSizePreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TriggersModule_OverlayButtonSizePreferenceFactory(module, sharedPreferencesProvider);
    }

    @java.lang.Override
    public final OverlayButtonSizePreference get() {
        // The provider is read on each call, and a null preference raises a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                TriggersModule.overlayButtonSizePreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link TriggersModule#overlayButtonSizePreference(SharedPreferences)}.
     */
    public static OverlayButtonSizePreference proxyOverlayButtonSizePreference(TriggersModule instance, SharedPreferences sharedPreferences) {
        // Bypasses the provider and the null check in get(), returning whatever the module method
        // gives.
        return TriggersModule.overlayButtonSizePreference(sharedPreferences);
    }
}
