/*
 * Repository for image files that ties files on disk to the MediaStore and to the favorites table.
 * Saving writes the bitmap through BitmapDao and then scans it; resolving a uri accepts file and
 * content schemes and returns only images that exist on disk; removing an image clears its
 * MediaStore entries and its metadata row. Other classes in the package reach its collaborators
 * directly through the package-private fields.
 */
package com.tools.screenshot.domainmodel;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Locale;

import timber.log.Timber;

final class ImageRepository {
    static final Predicate<File> imageFilter = ImageFilePredicate.INSTANCE;

    final MediaScanner mediaScanner;
    final MediaStoreImageFinder mediaStoreQuery;
    final ImageMetadataDatabase database;
    final FileGenerator fileGenerator;

    private final BitmapDao screenshotDao;
    private final FileHelper fileHelper;

    ImageRepository(
        final FileHelper fileHelper,
        final ImageMetadataDatabase database,
        final MediaStoreImageFinder mediaStoreQuery,
        final MediaScanner mediaScanner,
        final BitmapDao screenshotDao,
        final FileGenerator fileGenerator
    ) {
        this.fileHelper = fileHelper;
        this.database = database;
        this.mediaStoreQuery = mediaStoreQuery;
        this.mediaScanner = mediaScanner;
        this.screenshotDao = screenshotDao;
        this.fileGenerator = fileGenerator;
    }

    private static final String[] imageExtensions = new String[] { "png", "jpg", "jpeg" };
    /**
     * Case-insensitive suffix check, e.g. "/sdcard/Shot.JPG" lowercases to end in "jpg" and is
     * accepted; the first matching extension stops the loop.
     */
    static final boolean isImageFile(final File file) {
        boolean result = false;
        for (final String ext : imageExtensions) {
            final String lowerExt = ext.toLowerCase(Locale.ENGLISH);
            final String path = file.getAbsolutePath().toLowerCase(Locale.ENGLISH);
            if (path.endsWith(lowerExt)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Image is a File, so this only widens the type.
     */
    static final File toFile(final Image image) {
        return image;
    }

    @Nullable
    final Image saveBitmapAs(
        final Bitmap bitmap,
        final Bitmap.CompressFormat format,
        final Image output
    ) throws FileNotFoundException {
        // BitmapDao.saveBitmap reports success as a boolean; on success the file is scanned and
        // returned, otherwise null.
        return BitmapDao.saveBitmap(bitmap, format, output)
               ? scanImage(output)
               : null;
    }

    @Nullable
    final Image saveBitmapAs(final Bitmap bitmap, final Image output) throws FileNotFoundException {
        // The format comes from the screenshot settings held by the injected BitmapDao.
        final Bitmap.CompressFormat format = screenshotDao.screenshotSettings.compressFormat();
        return BitmapDao.saveBitmap(bitmap, format, output)
               ? scanImage(output)
               : null;
    }

    @Nullable
    final Image imageFromUri(final Uri uri) {
        final String scheme = uri.getScheme();
        Image result = null;
        // Schemes other than file and content yield null, as does a content uri whose MediaStore
        // row has no path; any result is dropped when its file is not on disk.
        if ("file".equals(scheme)) {
            result = new Image(FileHelper.fileFromUri(uri));
        } else if ("content".equals(scheme)) {
            final String path = mediaStoreQuery.queryPath(uri);
            if (!StringUtils.isEmpty(path)) {
                result = new Image(path);
            }
        }

        return result != null && result.exists()
               ? result
               : null;
    }

    @NonNull
    final Image scanImage(@NonNull final Image image) {
        mediaScanner.scanFile(image.getAbsolutePath());
        return image;
    }

    /**
     * Order: MediaStore rows with this path are deleted, the path is passed to the screenshot
     * manager's ignore, removeFromMediaStore runs for a non-empty path, and finally the metadata
     * row is deleted on a writable database that runWithDatabase closes. An empty path skips the
     * MediaStore steps, but the metadata delete still runs.
     */
    final void removeImage(final String imagePath) {
        mediaStoreQuery.deleteByPath(imagePath);
        mediaScanner.screenshotManager.ignore(imagePath);
        if (StringUtils.isEmpty(imagePath)) {
            Timber.e("path is empty");
        } else {
            mediaScanner.removeFromMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imagePath);
        }
        final ImageMetadataDatabase.UnitDatabaseOperation removeFavorite =
            new DeleteMetadataOperation(this.database, imagePath);
        ImageMetadataDatabase.runWithDatabase(database.openWritableDatabase(), removeFavorite);
    }

    final void setFavorite(final boolean isFavorite, final Collection<Image> images) {
        // Marking inserts a row for each image that lacks one; getWritableDatabase is called
        // directly here, so a failure to open propagates to the caller.
        if (isFavorite) {
            if (images != null && !images.isEmpty()) {
                final SQLiteDatabase db = database.getWritableDatabase();
                try {
                    for (final Image image : images) {
                        ImageMetadataDatabase.refreshFavorite(db, image);
                    }
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
            }
        } else {
            // Unmarking opens the database through the null-returning helper, so if it cannot be
            // opened the images keep their flags; an image that was never a favorite ends as
            // false.
            if (images != null && !images.isEmpty()) {
                final SQLiteDatabase db = database.openWritableDatabase();
                if (db != null) {
                    try {
                        for (final Image image : images) {
                            boolean favorite;
                            try {
                                favorite = ImageMetadataDatabase.isFavorite(db, image.getAbsolutePath());
                                if (favorite) {
                                    // stays a favorite when the row could not be removed
                                    favorite = !ImageMetadataDatabase.removeFavorite(db, image.getAbsolutePath());
                                }
                            } catch (final Exception e) {
                                Timber.e(e);
                                favorite = true;
                            }
                            image.setIsFavorite(favorite);
                        }
                    } finally {
                        db.close();
                    }
                }
            }
        }
    }
}
