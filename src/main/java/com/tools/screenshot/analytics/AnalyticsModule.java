/*
 * Provides one AnswersAnalytics per component as the Analytics that other classes inject.
 */
package com.tools.screenshot.analytics;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {

    @Provides
    @Singleton
    static Analytics analytics() {
        return new AnswersAnalytics();
    }
}
