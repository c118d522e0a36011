/*
 * Builds the DomainModel for Dagger. get() resolves an ImageRepository and then a VideoDao from
 * their providers, hands both to DomainModelModule.createDomainModel and fails on a null result.
 * The static create() wraps the providers, while proxyDomainModel takes Object arguments and casts
 * them, so an argument of the wrong type fails with ClassCastException.
 */
package com.tools.screenshot.domainmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_DomainModelFactory implements Factory<DomainModel> {
  private final DomainModelModule module;

  private final Provider<ImageRepository> imageDaoProvider;

  private final Provider<VideoDao> videoDaoProvider;

  public DomainModelModule_DomainModelFactory(
      DomainModelModule module,
      Provider<ImageRepository> imageDaoProvider,
      Provider<VideoDao> videoDaoProvider) {
    assert module != null;
    this.module = module;
    assert imageDaoProvider != null;
    this.imageDaoProvider = imageDaoProvider;
    assert videoDaoProvider != null;
    this.videoDaoProvider = videoDaoProvider;
  }

  @Override
  public DomainModel get() {
    return Preconditions.checkNotNull(
        DomainModelModule.createDomainModel(imageDaoProvider.get(), videoDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainModel> create(
      DomainModelModule module,
      Provider<ImageRepository> imageDaoProvider,
      Provider<VideoDao> videoDaoProvider) {
    return new DomainModelModule_DomainModelFactory(module, imageDaoProvider, videoDaoProvider);
  }

  /** Proxies {@link DomainModelModule#createDomainModel(ImageRepository, VideoDao)}. */
  public static DomainModel proxyDomainModel(
      DomainModelModule instance, Object imageDao, Object videoDao) {
    // The casts succeed only when the caller passes an ImageRepository and a VideoDao, or null.
    return DomainModelModule.createDomainModel((ImageRepository) imageDao, (VideoDao) videoDao);
  }
}
