/*
 * Supplies ImageMetadataDatabase instances to Dagger by taking a Context from its provider and
 * passing it to DomainModelModule.createDbDao; get() throws if that returns null. create() and the
 * proxy method follow the same construction path, one with a provider and one with a Context
 * already in hand.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_DbDaoFactory
    implements Factory<ImageMetadataDatabase> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  public DomainModelModule_DbDaoFactory(
      DomainModelModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageMetadataDatabase get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message, so a null never
    // reaches the objects that depend on this one.
    return Preconditions.checkNotNull(
        DomainModelModule.createDbDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageMetadataDatabase> create(
      DomainModelModule module, Provider<Context> contextProvider) {
    return new DomainModelModule_DbDaoFactory(module, contextProvider);
  }

  /** Proxies {@link DomainModelModule#createDbDao(Context)}. */
  public static ImageMetadataDatabase proxyDbDao(DomainModelModule instance, Context context) {
    return DomainModelModule.createDbDao(context);
  }
}
