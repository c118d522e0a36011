/*
 * Dagger Factory for ExtrasGetter. Each get() asks the domain-model provider for a value and
 * passes it to NavigationModule.extrasGetter, so this class builds a new ExtrasGetter on every
 * call and caches nothing itself.
 */
package com.tools.screenshot.navigation;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ExtrasGetterFactory
    implements Factory<ExtrasGetter> {
  private final NavigationModule module;

  private final Provider<DomainModel> domainModelProvider;

  public NavigationModule_ExtrasGetterFactory(
      NavigationModule module, Provider<DomainModel> domainModelProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // and fail later, in get().
    assert module != null;
    this.module = module;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public ExtrasGetter get() {
    // Throws NullPointerException with this message if the provider method ever returns null.
    return Preconditions.checkNotNull(
        NavigationModule.extrasGetter(domainModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExtrasGetter> create(
      NavigationModule module, Provider<DomainModel> domainModelProvider) {
    return new NavigationModule_ExtrasGetterFactory(module, domainModelProvider);
  }

  /** Proxies {@link NavigationModule#extrasGetter(DomainModel)}. */
  public static ExtrasGetter proxyExtrasGetter(NavigationModule instance, DomainModel domainModel) {
    return NavigationModule.extrasGetter(domainModel);
  }
}
