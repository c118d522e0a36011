/*
 * Adapts the static AnalyticsModule.analytics() provider to Dagger's Factory interface: get()
 * calls it on each request and throws a NullPointerException rather than return null, while
 * proxyAnalytics() makes the same call without that check.
 */
package com.tools.screenshot.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_AnalyticsFactory implements Factory<Analytics> {
    private final AnalyticsModule module;

    public AnalyticsModule_AnalyticsFactory(AnalyticsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final Analytics get() {
        return Preconditions.checkNotNull(AnalyticsModule.analytics(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Analytics> create(AnalyticsModule module) {
        return new AnalyticsModule_AnalyticsFactory(module);
    }

    public static Analytics proxyAnalytics(AnalyticsModule instance) {
        return AnalyticsModule.analytics();
    }
}
