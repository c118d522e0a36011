/*
 * Creates the VideoDao for Dagger from four providers: the file helper, the video media-store DAO,
 * the media scanner and a SafeMediaMetadataRetriever.Factory. get() resolves them in that order,
 * hands them to DomainModelModule.createVideoDao and throws if it returns null. create() wraps the
 * providers, and proxyVideoDao takes values that are already resolved, casting the two typed as
 * Object before the call.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_VideoDaoFactory implements Factory<VideoDao> {
  private final DomainModelModule module;

  private final Provider<FileHelper> fileDaoProvider;

  private final Provider<VideoMediaStoreDao> videoMediaStoreDaoProvider;

  private final Provider<MediaScanner> mediaScannerProvider;

  private final Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  /**
   * The assertions guard against null providers only when assertions are enabled; without them a
   * null provider fails at the first get().
   */
  public DomainModelModule_VideoDaoFactory(
      DomainModelModule module,
      Provider<FileHelper> fileDaoProvider,
      Provider<VideoMediaStoreDao> videoMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    assert module != null;
    this.module = module;
    assert fileDaoProvider != null;
    this.fileDaoProvider = fileDaoProvider;
    assert videoMediaStoreDaoProvider != null;
    this.videoMediaStoreDaoProvider = videoMediaStoreDaoProvider;
    assert mediaScannerProvider != null;
    this.mediaScannerProvider = mediaScannerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VideoDao get() {
    // Each get() asks every provider again and createVideoDao always constructs a new VideoDao, so
    // only its dependencies can be shared, depending on how they are scoped.
    return Preconditions.checkNotNull(
        DomainModelModule.createVideoDao(
            fileDaoProvider.get(),
            videoMediaStoreDaoProvider.get(),
            mediaScannerProvider.get(),
            factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoDao> create(
      DomainModelModule module,
      Provider<FileHelper> fileDaoProvider,
      Provider<VideoMediaStoreDao> videoMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    return new DomainModelModule_VideoDaoFactory(
        module, fileDaoProvider, videoMediaStoreDaoProvider, mediaScannerProvider, factoryProvider);
  }

  /**
   * Proxies {@link DomainModelModule#createVideoDao(FileHelper, VideoMediaStoreDao, MediaScanner,
   * SafeMediaMetadataRetriever.Factory)}.
   */
  public static VideoDao proxyVideoDao(
      DomainModelModule instance,
      Object fileDao,
      Object videoMediaStoreDao,
      MediaScanner mediaScanner,
      SafeMediaMetadataRetriever.Factory factory) {
    // A fileDao or videoMediaStoreDao argument of the wrong type fails here with
    // ClassCastException.
    return DomainModelModule.createVideoDao(
        (FileHelper) fileDao, (VideoMediaStoreDao) videoMediaStoreDao, mediaScanner, factory);
  }
}
