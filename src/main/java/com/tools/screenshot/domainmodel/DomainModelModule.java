/*
 * Dagger module that builds one shared instance of each domain-model collaborator and wires them
 * together. The Context-backed stores and the file helper feed ImageRepository and VideoDao, and
 * those two feed the DomainModelImpl returned as DomainModel. Every provider is static and
 * @Singleton, so within a component each object is created at most once and reused by everything
 * that depends on it.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DomainModelModule {
    @Provides
    @Singleton
    static DomainModel createDomainModel(ImageRepository imageDao, VideoDao videoDao) {
        return new DomainModelImpl(imageDao, videoDao);
    }

    @Provides
    @Singleton
    static MediaScanner createMediaScanner(Context context, ScreenshotManager screenshotManager) {
        return new MediaScanner(context, screenshotManager);
    }

    @Provides
    @Singleton
    static BitmapDao createBitmapDao(FileHelper fileDao, ScreenshotSettings screenshotSettings) {
        return new BitmapDao(fileDao, screenshotSettings);
    }

    @Provides
    @Singleton
    static FileHelper createFileDao() {
        return new FileHelper();
    }

    /**
     * ImageRepository gets the same FileHelper singleton that BitmapDao received, so both use one
     * helper for file operations.
     */
    @Provides
    @Singleton
    static ImageRepository createImageDao(FileHelper fileDao, ImageMetadataDatabase dbDao,
                                          MediaStoreImageFinder imageMediaStoreDao, MediaScanner mediaScanner,
                                          BitmapDao bitmapDao, FileGenerator fileGenerator) {
        return new ImageRepository(fileDao, dbDao, imageMediaStoreDao, mediaScanner, bitmapDao, fileGenerator);
    }

    /**
     * VideoDao gets the same MediaScanner singleton as ImageRepository, so image and video changes
     * reach the media store through one scanner.
     */
    @Provides
    @Singleton
    static VideoDao createVideoDao(FileHelper fileDao, VideoMediaStoreDao videoMediaStoreDao,
                                   MediaScanner mediaScanner, SafeMediaMetadataRetriever.Factory factory) {
        return new VideoDao(fileDao, videoMediaStoreDao, mediaScanner, factory);
    }

    @Provides
    @Singleton
    static VideoMediaStoreDao createVideoMediaStoreDao(Context context) {
        return new VideoMediaStoreDao(context);
    }

    @Provides
    @Singleton
    static MediaStoreImageFinder createImagesMediaStoreDao(Context context) {
        return new MediaStoreImageFinder(context);
    }

    @Provides
    @Singleton
    static ImageMetadataDatabase createDbDao(Context context) {
        return new ImageMetadataDatabase(context);
    }
}
