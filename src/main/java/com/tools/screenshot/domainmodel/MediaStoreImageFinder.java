/*
 * MediaStore lookup for images on external storage, using the data column as the file path.
 * Besides the inherited queryPath and deleteByPath, it finds the most recently added image newer
 * than a cutoff.
 */
package com.tools.screenshot.domainmodel;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import permissions.dispatcher.PermissionUtils;

import timber.log.Timber;

final class MediaStoreImageFinder
    extends ContentQueryBase
{
    private static final MediaSource mediaSource = new MediaSource() {
        @Override
        @NonNull
        public final Uri getContentUri() {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        @Override
        @NonNull
        public final String getDataColumn() {
            return MediaStore.Images.Media.DATA;
        }
    };

    MediaStoreImageFinder(final Context context) {
        super(context, mediaSource);
    }

    /**
     * Rows with DATE_ADDED strictly after the cutoff are sorted newest first, and LIMIT 1 appended
     * to the sort order keeps only the newest; a failed query leaves the cursor null, which is
     * still handed to readPath. It uses the context passed in rather than the stored one.
     */
    final @Nullable String findLatestPathAfter(final Context context, long seconds) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ mediaSource.getDataColumn(), MediaStore.Images.Media.DATE_ADDED },
                MediaStore.Images.Media.DATE_ADDED + ">?",
                new String[] { String.valueOf(seconds) },
                MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT 1"
            );
        } catch (final SQLiteDiskIOException e) {
            // A disk I/O error is logged only at debug level.
            Timber.d(e, "Database is locked. Ignoring finding latest image for now");
        } catch (final Exception e) {

            // Other failures are logged with whether storage read permission is held; below Jelly
            // Bean the check is skipped and reported as true.
            Timber.e(new RuntimeException(
                "Has storage permission=" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    ?
                    PermissionUtils.hasSelfPermissions(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) : true),
                e));
        }

        return readPath(cursor);
    }

}
