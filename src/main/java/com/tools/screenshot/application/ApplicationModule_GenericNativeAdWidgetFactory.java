/*
 * Dagger Factory for the AD_WIDGET native ad: each get() passes a Context and the premium flag to
 * ApplicationModule.widgetNativeAd. No null check is applied, because the binding is @Nullable and
 * returns null for premium users.
 */
package com.tools.screenshot.application;

import ab.ads.GenericNativeAd;

import android.content.Context;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_GenericNativeAdWidgetFactory implements Factory<GenericNativeAd> {
    private final Provider<Context> contextProvider;
    private final Provider<Boolean> isPremiumUserProvider;
    private final ApplicationModule module;

    public ApplicationModule_GenericNativeAdWidgetFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Boolean> isPremiumUserProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert isPremiumUserProvider != null;
        this.isPremiumUserProvider = isPremiumUserProvider;
    }

    @Override
    @Nullable
    public final GenericNativeAd get() {
        // The Context is fetched first and then the flag is unboxed; a null Boolean would throw a
        // NullPointerException here, and the Context is requested even when the premium result is
        // null.
        return ApplicationModule.widgetNativeAd(this.contextProvider.get(), this.isPremiumUserProvider.get().booleanValue());
    }

    public static Factory<GenericNativeAd> create(ApplicationModule module, Provider<Context> contextProvider, Provider<Boolean> isPremiumUserProvider) {
        return new ApplicationModule_GenericNativeAdWidgetFactory(module, contextProvider, isPremiumUserProvider);
    }

    public static GenericNativeAd proxyGenericNativeAdWidget(ApplicationModule instance, Context context, boolean isPremiumUser) {
        return ApplicationModule.widgetNativeAd(context, isPremiumUser);
    }
}
