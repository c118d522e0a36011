/*
 * Supplies PlusOneManager to Dagger: each get() pulls a button and preferences from their
 * providers and passes them to the static PlusOneModule.plusOneManager. No null check is applied
 * and the method is marked @Nullable, so a null manager is returned as is. create() builds the
 * factory from a module and both providers. proxyPlusOneManager skips the providers and takes the
 * two values directly.
 */
package com.tools.screenshot.plusone;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.android.gms.plus.PlusOneButton;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlusOneModule_PlusOneManagerFactory implements Factory<PlusOneManager> {

    private final PlusOneModule module;
    private final Provider<PlusOneButton> plusOneButtonProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PlusOneModule_PlusOneManagerFactory(
            PlusOneModule module,
            Provider<PlusOneButton> plusOneButtonProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert plusOneButtonProvider != null;
        this.plusOneButtonProvider = plusOneButtonProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    @Nullable
    public PlusOneManager get() {
        // The providers are queried on every call, so each manager gets whatever button and
        // preferences the providers hand out at that moment.
        return PlusOneModule.plusOneManager(
                plusOneButtonProvider.get(),
                sharedPreferencesProvider.get());
    }

    public static Factory<PlusOneManager> create(
            PlusOneModule module,
            Provider<PlusOneButton> plusOneButtonProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PlusOneModule_PlusOneManagerFactory(
                module, plusOneButtonProvider, sharedPreferencesProvider);
    }

    public static PlusOneManager proxyPlusOneManager(PlusOneModule instance, PlusOneButton plusOneButton,
                                                     SharedPreferences sharedPreferences) {
        return PlusOneModule.plusOneManager(plusOneButton, sharedPreferences);
    }

}
