/*
 * Implements DomainModel by coordinating files on disk, the MediaStore and the favorites database
 * for images and videos. Image work goes through ImageRepository, which holds the media scanner,
 * MediaStore query, metadata database and file generator; video work goes through VideoDao.
 * Creating or saving a file is followed by a media scan, and deleting or moving one is followed by
 * removing the old path from the MediaStore and the metadata table, so these stores follow the
 * file system. Most methods accept null arguments and return null, false or an empty list instead
 * of throwing.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.CollectionUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

final class DomainModelImpl
    implements DomainModel
{
    private final ImageRepository imageRepository;
    private final VideoDao videoRepository;

    DomainModelImpl(
        final ImageRepository imageRepository,
        final VideoDao videoRepository
    ) {
        this.imageRepository = imageRepository;
        this.videoRepository = videoRepository;
    }

    @Override
    public final void unmarkFavorite(final Collection<Image> images) {
        imageRepository.setFavorite(false, images);
    }

    @Override
    public final void markFavorite(final Collection<Image> images) {
        imageRepository.setFavorite(true, images);
    }

    @Override
    public final @NonNull  List<Image> getFavorites() {
        return imageRepository.database.getFavorites();
    }

    @Override
    public final @Nullable Video createVideo(final
                                       @Nullable
                                       Context context,
                                       @Nullable
                                       String path)
    {
        Video video = null;
        // A null context or empty path yields null; the media scan runs only once VideoDao has
        // built a Video for the file.
        if (context != null && !StringUtils.isEmpty(path)) {
            video = videoRepository.getVideo(Uri.fromFile(new File(path)));
            if (video != null) {
                videoRepository.mediaScanner.scanFile(path);
            }
        }
        return video;
    }

    @Override
    public final @Nullable Image createImage(final @Nullable Uri uri) {
        Image image = null;
        if (uri != null) {
            // The image is scanned under its absolute path only when imageFromUri found an
            // existing file.
            image = imageRepository.imageFromUri(uri);
            if (image != null) {
                imageRepository.mediaScanner.scanFile(image.getAbsolutePath());
            }
        }
        return image;
    }

    @Override
    public final @Nullable Image save(@NonNull Bitmap bitmap) throws FileNotFoundException {
        // The target file comes from fileGenerator and the compression format from the screenshot
        // settings; null is returned when the bitmap could not be written.
        return imageRepository.saveBitmapAs(bitmap, imageRepository.fileGenerator.generateImageFile());
    }

    @Override
    public final void delete(final @Nullable Collection<Image> images) {
        if (!CollectionUtils.isEmpty(images)) {
            // Images are already files, so the conversion only retypes the list for FileHelper.
            final List files = CollectionUtils.convert(images, ImageToFileFunction.INSTANCE);
            final List<File> deleted = new ArrayList<>();
            // Only files actually removed from disk get their MediaStore entries and metadata
            // removed; files that failed to delete are logged by FileHelper and stay registered.
            FileHelper.deleteFiles(files, deleted, new ArrayList<File>());
            if (!CollectionUtils.isEmpty(deleted)) {
                for (final File file : deleted) {
                    imageRepository.removeImage(file.getAbsolutePath());
                }
            }
        }
    }
    
    @Override
    public final boolean delete(final @Nullable Image image) {
        if (image != null) {
            // deleteQuietly returns false instead of throwing, so a missing or locked file leaves
            // the MediaStore and favorites untouched.
            final boolean deleted = FileUtils.deleteQuietly(image);
            if (deleted) {
                imageRepository.removeImage(image.getAbsolutePath());
            }
            if (deleted) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean delete(@Nullable final Video video) {
        boolean result = false;
        if (video != null) {
            result = videoRepository.deleteFile(video.getFile());
        }

        return result;
    }

    @Override
    public final boolean deleteVideo(final @Nullable Uri uri) {
        if (uri != null) {
            final String scheme = uri.getScheme();
            boolean deleted;
            // A content uri has its MediaStore row deleted and reports true, since deleteRows
            // hides the row count; a file uri is deleted from disk through VideoDao; any other
            // scheme, or none, reports false.
            if ("content".equals(scheme)) {
                ContentQueryBase.checkContentUri(uri);
                videoRepository.videoMediaStoreDao.deleteRows(uri, null, null);
                deleted = true;
            } else if ("file".equals(scheme)) {
                deleted = videoRepository.deleteFile(FileHelper.fileFromUri(uri));
            } else {
                deleted = false;
            }
            if (deleted) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final @NonNull List<Image> getImages(final @Nullable String path) {
        List<Image> images = new LinkedList<>();
        // A null or empty path returns an empty list; otherwise the directory's png, jpg and jpeg
        // files become Images and each gets its favorite flag from the database.
        if (!StringUtils.isEmpty(path)) {
            images = CollectionUtils.listFromArray(
                FileHelper.listFilesMatching(new File(path), ImageRepository.imageFilter),
                FileToImageFunction.INSTANCE
            );
            if (!CollectionUtils.isEmpty(images)) {
                imageRepository.database.refreshFavorites(images);
            }
        }
        return images;
    }

    @Override
    public final @Nullable Image getImage(@Nullable final Uri uri) {
        return uri != null
               ? imageRepository.imageFromUri(uri)
               : null;
    }

    @Override
    public final @Nullable Video getVideo(final @Nullable Context context, final @Nullable Uri uri) {
        return context == null || uri == null ? null : videoRepository.getVideo(uri);
    }

    @Override
    public final @NonNull List<Video> getVideos(
        final @Nullable Context context,
        final @Nullable File file
    ){
        List<Video> videos = new ArrayList<>();
        if (context != null && file != null) {
            final Context applicationContext = context.getApplicationContext();
            videos = new ArrayList<>();
            // Only files passing VideoDao.MP4_FILTER are mapped; files the mapping turns into null
            // are dropped by omitNulls, so the result can be shorter than the listing.
            final File[] files = FileHelper.listFilesMatching(file, VideoDao.MP4_FILTER);
            if (files != null && files.length > 0) {
                videos = CollectionUtils.listFromArray(
                    files,
                    FileToVideoFunction.create(videoRepository, applicationContext)
                );
                CollectionUtils.omitNulls(videos);
            }
        }
        return videos;
    }

    @Override
    public final @Nullable Image findImageAddedAfter(final Context context, final long milliseconds) {
        Image result = null;
        if (context != null) {
            // MediaStore DATE_ADDED is stored in seconds, so the cutoff is converted; the
            // conversion truncates, e.g. 1999 ms becomes 1, and the strict comparison then matches
            // images added at second 2 or later.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
            final String path = imageRepository.mediaStoreQuery.findLatestPathAfter(context, seconds);
            if (!StringUtils.isEmpty(path)) {
                result = new Image(path);
            }
        }
        return result;
    }

    @Override
    public final void move(final @Nullable Image oldFile, final @Nullable Image newFile) throws IOException {
        // The file is moved first, so if moveFile throws no store is changed; removeImage then
        // clears the old path from the MediaStore and deletes its metadata row.
        FileUtils.moveFile(oldFile, newFile);
        imageRepository.removeImage(oldFile.getAbsolutePath());
        // a favorite keeps its favorite status under the new path
        if (oldFile.isFavorite()) {
            final SQLiteDatabase db = imageRepository.database.openWritableDatabase();
            if (db == null) {
                throw new RuntimeException("could not find DB for transaction");
            }
            // Removing the old row and adding the new one run in one transaction, so both commit
            // together or neither does; the database is closed afterwards.
            db.beginTransaction();
            try {
                ImageMetadataDatabase.removeFavorite(db, oldFile.getAbsolutePath());
                ImageMetadataDatabase.refreshFavorite(db, newFile);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
        // The new path is scanned last so the MediaStore picks up the moved file.
        imageRepository.scanImage(newFile);
    }

    @Override
    public final void move(final @Nullable Video oldFile, final @Nullable Video newFile) throws IOException {
        FileUtils.moveFile(oldFile.getFile(), newFile.getFile());
        // The old path goes through VideoDao.removeAndScan and the new path through the media
        // scanner; no favorite state is carried over for videos.
        videoRepository.removeAndScan(oldFile.getFile().getAbsolutePath());
        videoRepository.mediaScanner.scanFile(newFile.getFile().getAbsolutePath());
    }

    @Override
    public final @Nullable Image save(
        final @Nullable Bitmap bitmap,
        final @Nullable String path
    ) throws FileNotFoundException {
        Image result = null;
        if (bitmap != null) {
            // An empty path falls back to save(bitmap) and its generated default file; otherwise
            // fileGenerator derives the target from the given path, and both use the settings'
            // compression format.
            if (StringUtils.isEmpty(path)) {
                result = save(bitmap);
            } else {
                result = imageRepository.saveBitmapAs(
                    bitmap,
                    imageRepository.fileGenerator.generateImageFile(new File(path))
                );
            }
        }

        return result;
    }

    @Override
    public final @Nullable Image save(
        final @Nullable Bitmap bitmap,
        @Nullable Bitmap.CompressFormat compressFormat,
        @Nullable final File outputFile
    ) throws FileNotFoundException {
        Image result = null;
        if (bitmap != null) {
            // Four cases: no format and no file uses save(bitmap); no format with a file uses the
            // settings' format on that file; a format without a file writes a generated file; a
            // format and a file writes exactly there. A null bitmap returns null in every case.
            if (compressFormat == null) {
                result = outputFile == null
                    ? save(bitmap)
                    : imageRepository.saveBitmapAs(bitmap, new Image(outputFile));
            } else {
                if (outputFile == null) {
                    result = imageRepository.saveBitmapAs(
                            bitmap,
                            compressFormat,
                            imageRepository.fileGenerator.generateImageFile()
                    );
                } else {
                    result = imageRepository.saveBitmapAs(
                        bitmap,
                        compressFormat,
                        new Image(outputFile)
                    );
                }
            }
        }
        return result;

    }
}
