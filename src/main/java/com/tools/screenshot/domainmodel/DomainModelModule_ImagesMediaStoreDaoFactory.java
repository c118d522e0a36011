/*
 * Provides the MediaStoreImageFinder to Dagger. get() takes a Context from the provider, passes it
 * to DomainModelModule.createImagesMediaStoreDao and throws if the result is null. create() builds
 * the factory from a Context provider, and the proxy method runs the same module method with a
 * Context already in hand.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_ImagesMediaStoreDaoFactory
    implements Factory<MediaStoreImageFinder> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  public DomainModelModule_ImagesMediaStoreDaoFactory(
      DomainModelModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaStoreImageFinder get() {
    // The Context is fetched again on every get(), so each finder uses whatever Context the
    // provider supplies at that moment.
    return Preconditions.checkNotNull(
        DomainModelModule.createImagesMediaStoreDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaStoreImageFinder> create(
      DomainModelModule module, Provider<Context> contextProvider) {
    return new DomainModelModule_ImagesMediaStoreDaoFactory(module, contextProvider);
  }

  /** Proxies {@link DomainModelModule#createImagesMediaStoreDao(Context)}. */
  public static MediaStoreImageFinder proxyImagesMediaStoreDao(
      DomainModelModule instance, Context context) {
    return DomainModelModule.createImagesMediaStoreDao(context);
  }
}
