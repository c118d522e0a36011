/*
 * Supplies VideoMediaStoreDao instances to Dagger by passing a Context from its provider to
 * DomainModelModule.createVideoMediaStoreDao; get() throws if that returns null. create() builds
 * the factory from the Context provider, and the proxy method does the same construction with a
 * Context already in hand.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_VideoMediaStoreDaoFactory
    implements Factory<VideoMediaStoreDao> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  public DomainModelModule_VideoMediaStoreDaoFactory(
      DomainModelModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoMediaStoreDao get() {
    // Each call builds a new VideoMediaStoreDao, because createVideoMediaStoreDao always returns a
    // new object.
    return Preconditions.checkNotNull(
        DomainModelModule.createVideoMediaStoreDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoMediaStoreDao> create(
      DomainModelModule module, Provider<Context> contextProvider) {
    return new DomainModelModule_VideoMediaStoreDaoFactory(module, contextProvider);
  }

  /** Proxies {@link DomainModelModule#createVideoMediaStoreDao(Context)}. */
  public static VideoMediaStoreDao proxyVideoMediaStoreDao(
      DomainModelModule instance, Context context) {
    return DomainModelModule.createVideoMediaStoreDao(context);
  }
}
