/*
 * Wraps the static ApplicationModule.fileNameFormat() as a Dagger Factory. Each get() returns a
 * newly built SimpleDateFormat after a non-null check, and proxyFileNameFormat() makes the same
 * call without that check.
 */
package com.tools.screenshot.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class ApplicationModule_FileNameFormatFactory implements Factory<SimpleDateFormat> {
    private final ApplicationModule module;

    public ApplicationModule_FileNameFormatFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final SimpleDateFormat get() {
        return Preconditions.checkNotNull(ApplicationModule.fileNameFormat(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SimpleDateFormat> create(ApplicationModule module) {
        return new ApplicationModule_FileNameFormatFactory(module);
    }

    public static SimpleDateFormat proxyFileNameFormat(ApplicationModule instance) {
        return ApplicationModule.fileNameFormat();
    }
}
