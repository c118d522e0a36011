/*
 * Supplies RECORD_STATUS to the graph. On each get it asks the root status provider and applies
 * SetupModule.canRecord.
 */
package com.tools.screenshot.setup;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for @Named("RECORD_STATUS"), derived from the root status on each get().
 */
public final class SetupModule_CanRecordFactory implements Factory<Boolean> {
  private final SetupModule module;

  private final Provider<Boolean> isRootedProvider;

  public SetupModule_CanRecordFactory(
      SetupModule module,
      Provider<Boolean> isRootedProvider) {
    assert module != null;
    this.module = module;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
  }

  @Override
  public Boolean get() {
    // Nothing is cached: each call reads the root status again, so a value written after the check
    // is seen by the next get.
    return SetupModule.canRecord(isRootedProvider.get());
  }

  public static Factory<Boolean> create(
      SetupModule module,
      Provider<Boolean> isRootedProvider) {
    return new SetupModule_CanRecordFactory(module, isRootedProvider);
  }

  /** Proxies {@link SetupModule#canRecord(boolean)}. */
  public static boolean proxyCanRecord(SetupModule instance, boolean isRooted) {
    return SetupModule.canRecord(isRooted);
  }
}
