/*
 * Turns the stored root status into a plain Boolean for the graph by passing the BoolPreference
 * from its provider to SetupModule.isRooted. Other bindings, such as the screenshot manager and
 * canRecord, depend on this Boolean rather than on the preference.
 */
package com.tools.screenshot.setup;

import com.tools.screenshot.preferences.BoolPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for @Named("ROOT_STATUS"). Unscoped: each get() reads the stored status again.
 */
public final class SetupModule_IsRootedFactory implements Factory<Boolean> {
  private final SetupModule module;

  private final Provider<BoolPreference> rootStatusPreferenceProvider;

  public SetupModule_IsRootedFactory(
      SetupModule module,
      Provider<BoolPreference> rootStatusPreferenceProvider) {
    assert module != null;
    this.module = module;
    assert rootStatusPreferenceProvider != null;
    this.rootStatusPreferenceProvider = rootStatusPreferenceProvider;
  }

  @Override
  public Boolean get() {
    // The result is boxed into a Boolean and, unlike the other setup factories, is not checked for
    // null. The preference provider is asked on every call.
    return SetupModule.isRooted(rootStatusPreferenceProvider.get());
  }

  public static Factory<Boolean> create(
      SetupModule module,
      Provider<BoolPreference> rootStatusPreferenceProvider) {
    return new SetupModule_IsRootedFactory(module, rootStatusPreferenceProvider);
  }

  /** Proxies {@link SetupModule#isRooted(BoolPreference)}. */
  public static boolean proxyIsRooted(SetupModule instance, BoolPreference rootStatusPreference) {
    // Calls the module method directly with a preference the caller already holds; the instance
    // argument is not read.
    return SetupModule.isRooted(rootStatusPreference);
  }
}
