/*
 * Supplies an ImageActionHandler for dependency injection. Each get call takes a DomainModel from
 * its provider and passes it to the static HelperModule.provideImageActionHandler. A null result
 * is turned into an exception rather than returned. The module passed to the constructor is
 * stored, but building the handler does not use it.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.image.ImageActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ImageActionHandlerFactory implements Factory<ImageActionHandler> {
  private final HelperModule module;

  private final Provider<DomainModel> domainModelProvider;

  public HelperModule_ImageActionHandlerFactory(
      HelperModule module, Provider<DomainModel> domainModelProvider) {
    // Java assert runs only when assertions are enabled, so otherwise a null argument is stored as
    // is.
    assert module != null;
    this.module = module;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public ImageActionHandler get() {
    // Nothing is cached: every call asks the provider for a DomainModel and builds a new handler.
    // Preconditions.checkNotNull throws a NullPointerException carrying the message if the
    // provider method returns null.
    return Preconditions.checkNotNull(
        HelperModule.provideImageActionHandler(domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageActionHandler> create(
      HelperModule module, Provider<DomainModel> domainModelProvider) {
    return new HelperModule_ImageActionHandlerFactory(module, domainModelProvider);
  }

  /** Proxies {@link HelperModule#provideImageActionHandler(DomainModel)}. */
  public static ImageActionHandler proxyImageActionHandler(
      HelperModule instance, DomainModel domainModel) {
    // Builds the handler from a DomainModel the caller supplies, without the null check that get
    // performs.
    return HelperModule.provideImageActionHandler(domainModel);
  }
}
