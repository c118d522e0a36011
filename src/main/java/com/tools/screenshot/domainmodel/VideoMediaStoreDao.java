/*
 * Binds the shared content-query base to the external video MediaStore table and its DATA column,
 * which holds the file path; VideoDao uses this to turn content URIs into files and to delete rows
 * by path.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

final class VideoMediaStoreDao extends ContentQueryBase {
    private static final MediaSource VIDEO_SOURCE = new MediaSource() {
        @Override
        @NonNull
        public final Uri getContentUri() {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        @Override
        @NonNull
        public final String getDataColumn() {
            return MediaStore.Video.Media.DATA;
        }
    };

    VideoMediaStoreDao(Context context) {
        super(context, VIDEO_SOURCE);
    }
}
