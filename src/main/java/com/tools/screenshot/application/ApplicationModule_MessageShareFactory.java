/*
 * Dagger Factory for the share-message string: get() calls the module's shareMessage(), which
 * joins a localized resource string and a fixed link with a newline, and it rejects a null result.
 * proxyMessageShare() calls the method without that check.
 */
package com.tools.screenshot.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_MessageShareFactory implements Factory<String> {
    private final ApplicationModule module;

    public ApplicationModule_MessageShareFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final String get() {
        return Preconditions.checkNotNull(this.module.shareMessage(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(ApplicationModule module) {
        return new ApplicationModule_MessageShareFactory(module);
    }

    public static String proxyMessageShare(ApplicationModule instance) {
        return instance.shareMessage();
    }
}
