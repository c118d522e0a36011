/*
 * Supplies a Configuration by taking a ConfigurationChecker from its provider and passing it to
 * the static SetupModule.configuration. The checker is resolved first, and the configuration is
 * built from it, on every get().
 */
package com.tools.screenshot.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for a recording configuration. Unscoped: each get() builds a new one from the checker.
 */
public final class SetupModule_ConfigurationFactory implements Factory<Configuration> {
  private final SetupModule module;

  private final Provider<ConfigurationChecker> checkerProvider;

  public SetupModule_ConfigurationFactory(
      SetupModule module,
      Provider<ConfigurationChecker> checkerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert checkerProvider != null;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public Configuration get() {
    // A null from SetupModule.configuration becomes a NullPointerException here, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        SetupModule.configuration(checkerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Configuration> create(
      SetupModule module,
      Provider<ConfigurationChecker> checkerProvider) {
    return new SetupModule_ConfigurationFactory(module, checkerProvider);
  }

  /** Proxies {@link SetupModule#configuration(ConfigurationChecker)}. */
  public static Configuration proxyConfiguration(SetupModule instance, ConfigurationChecker checker) {
    return SetupModule.configuration(checker);
  }
}
