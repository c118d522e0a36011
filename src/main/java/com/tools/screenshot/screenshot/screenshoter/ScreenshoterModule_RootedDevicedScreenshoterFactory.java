/*
 * Dagger factory for the root screenshoter: it keeps a provider for the file generator, resolves
 * it on each get(), passes it to the module's static provide method and rejects a null result.
 */
package com.tools.screenshot.screenshot.screenshoter;

import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated code. Do not modify!
 */
public final class ScreenshoterModule_RootedDevicedScreenshoterFactory implements Factory<RootedDevicedScreenshoter> {
    private final ScreenshoterModule module;

    private final Provider<FileGenerator> fileGeneratorProvider;

    public ScreenshoterModule_RootedDevicedScreenshoterFactory(ScreenshoterModule module, Provider<FileGenerator> fileGeneratorProvider) {  
        // These asserts check only when assertions are enabled at run time.
        assert module != null;
        this.module = module;
        assert fileGeneratorProvider != null;
        this.fileGeneratorProvider = fileGeneratorProvider;
    }

    @Override
    public final RootedDevicedScreenshoter get() {  
        // get() does no caching of its own, so each call returns a new screenshoter with its own
        // single-thread executor.
        return Preconditions.checkNotNull(
        ScreenshoterModule.provideRootedDevicedScreenshoter(fileGeneratorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RootedDevicedScreenshoter> create(ScreenshoterModule module, Provider<FileGenerator> fileGeneratorProvider) {  
        return new ScreenshoterModule_RootedDevicedScreenshoterFactory(module, fileGeneratorProvider);
    }

    public static RootedDevicedScreenshoter proxyRootedDevicedScreenshoter(ScreenshoterModule instance, FileGenerator fileGenerator) {  
        return ScreenshoterModule.provideRootedDevicedScreenshoter(fileGenerator);
    }
}
