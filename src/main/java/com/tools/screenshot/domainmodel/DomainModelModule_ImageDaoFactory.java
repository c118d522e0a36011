/*
 * Assembles the ImageRepository for Dagger from six providers: file helper, image metadata
 * database, media-store image finder, media scanner, BitmapDao and FileGenerator. get() resolves
 * each provider in that order and passes the results by position to
 * DomainModelModule.createImageDao, throwing if that method returns null. create() is the static
 * way to build the factory, and proxyImageDao does the same construction with resolved arguments,
 * casting the Object-typed ones first.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_ImageDaoFactory implements Factory<ImageRepository> {
  private final DomainModelModule module;

  private final Provider<FileHelper> fileDaoProvider;

  private final Provider<ImageMetadataDatabase> dbDaoProvider;

  private final Provider<MediaStoreImageFinder> imageMediaStoreDaoProvider;

  private final Provider<MediaScanner> mediaScannerProvider;

  private final Provider<BitmapDao> bitmapDaoProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  /**
   * Every provider must be non-null, but the assertions check this only when assertions are
   * enabled. Otherwise a null provider shows up as a NullPointerException on the first get().
   */
  public DomainModelModule_ImageDaoFactory(
      DomainModelModule module,
      Provider<FileHelper> fileDaoProvider,
      Provider<ImageMetadataDatabase> dbDaoProvider,
      Provider<MediaStoreImageFinder> imageMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<BitmapDao> bitmapDaoProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    assert module != null;
    this.module = module;
    assert fileDaoProvider != null;
    this.fileDaoProvider = fileDaoProvider;
    assert dbDaoProvider != null;
    this.dbDaoProvider = dbDaoProvider;
    assert imageMediaStoreDaoProvider != null;
    this.imageMediaStoreDaoProvider = imageMediaStoreDaoProvider;
    assert mediaScannerProvider != null;
    this.mediaScannerProvider = mediaScannerProvider;
    assert bitmapDaoProvider != null;
    this.bitmapDaoProvider = bitmapDaoProvider;
    assert fileGeneratorProvider != null;
    this.fileGeneratorProvider = fileGeneratorProvider;
  }

  @Override
  public ImageRepository get() {
    // Providers are resolved in argument order, so the file helper is obtained before the
    // BitmapDao, which itself depends on a FileHelper.
    return Preconditions.checkNotNull(
        DomainModelModule.createImageDao(
            fileDaoProvider.get(),
            dbDaoProvider.get(),
            imageMediaStoreDaoProvider.get(),
            mediaScannerProvider.get(),
            bitmapDaoProvider.get(),
            fileGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageRepository> create(
      DomainModelModule module,
      Provider<FileHelper> fileDaoProvider,
      Provider<ImageMetadataDatabase> dbDaoProvider,
      Provider<MediaStoreImageFinder> imageMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<BitmapDao> bitmapDaoProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    return new DomainModelModule_ImageDaoFactory(
        module,
        fileDaoProvider,
        dbDaoProvider,
        imageMediaStoreDaoProvider,
        mediaScannerProvider,
        bitmapDaoProvider,
        fileGeneratorProvider);
  }

  /**
   * Proxies {@link DomainModelModule#createImageDao(FileHelper, ImageMetadataDatabase,
   * MediaStoreImageFinder, MediaScanner, BitmapDao, FileGenerator)}.
   */
  public static ImageRepository proxyImageDao(
      DomainModelModule instance,
      Object fileDao,
      Object dbDao,
      Object imageMediaStoreDao,
      MediaScanner mediaScanner,
      Object bitmapDao,
      FileGenerator fileGenerator) {
    // The Object-typed parameters are cast to their real types; a mismatched argument fails here
    // with ClassCastException before any ImageRepository is built.
    return DomainModelModule.createImageDao(
        (FileHelper) fileDao,
        (ImageMetadataDatabase) dbDao,
        (MediaStoreImageFinder) imageMediaStoreDao,
        mediaScanner,
        (BitmapDao) bitmapDao,
        fileGenerator);
  }
}
