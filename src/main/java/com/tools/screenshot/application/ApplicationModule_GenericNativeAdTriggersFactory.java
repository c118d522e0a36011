/*
 * Dagger Factory for the AD_TRIGGERS native ad: each get() combines the premium flag and the
 * AdFactory from their providers through ApplicationModule.triggersNativeAd. Unlike the non-null
 * factories it skips checkNotNull, since this binding is @Nullable and yields null for premium
 * users.
 */
package com.tools.screenshot.application;

import ab.ads.AdFactory;
import ab.ads.GenericNativeAd;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_GenericNativeAdTriggersFactory implements Factory<GenericNativeAd> {
    private final Provider<AdFactory> adFactoryProvider;
    private final Provider<Boolean> isPremiumUserProvider;
    private final ApplicationModule module;

    public ApplicationModule_GenericNativeAdTriggersFactory(ApplicationModule module, Provider<Boolean> isPremiumUserProvider, Provider<AdFactory> adFactoryProvider) {
        assert module != null;
        this.module = module;
        assert isPremiumUserProvider != null;
        this.isPremiumUserProvider = isPremiumUserProvider;
        assert adFactoryProvider != null;
        this.adFactoryProvider = adFactoryProvider;
    }

    @Override
    @Nullable
    public final GenericNativeAd get() {
        // The flag is unboxed first, so a null Boolean would throw a NullPointerException before
        // the AdFactory is requested; for a premium user the AdFactory is still obtained but
        // unused.
        return ApplicationModule.triggersNativeAd(this.isPremiumUserProvider.get().booleanValue(), this.adFactoryProvider.get());
    }

    public static Factory<GenericNativeAd> create(ApplicationModule module, Provider<Boolean> isPremiumUserProvider, Provider<AdFactory> adFactoryProvider) {
        return new ApplicationModule_GenericNativeAdTriggersFactory(module, isPremiumUserProvider, adFactoryProvider);
    }

    public static GenericNativeAd proxyGenericNativeAdTriggers(ApplicationModule instance, boolean isPremiumUser, AdFactory adFactory) {
        return ApplicationModule.triggersNativeAd(isPremiumUser, adFactory);
    }
}
