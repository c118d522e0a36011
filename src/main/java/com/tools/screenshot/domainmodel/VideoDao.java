/*
 * Builds Video objects from file or content URIs, reading duration and size from the file, and
 * removes videos from disk and from the video MediaStore. getVideo uses VideoMediaStoreDao to map
 * content URIs to paths. deleteFile updates MediaStore entries only after the file has actually
 * been deleted.
 */
package com.tools.screenshot.domainmodel;

import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

final class VideoDao {
    static final Mp4Filter MP4_FILTER = new Mp4Filter();

    final FileHelper fileDao;
    final MediaScanner mediaScanner;
    final VideoMediaStoreDao videoMediaStoreDao;
    private final SafeMediaMetadataRetriever.Factory retrieverFactory;

    VideoDao(FileHelper fileDao, VideoMediaStoreDao videoMediaStoreDao, MediaScanner mediaScanner, SafeMediaMetadataRetriever.Factory retrieverFactory) {
        this.fileDao = fileDao;
        this.mediaScanner = mediaScanner;
        this.videoMediaStoreDao = videoMediaStoreDao;
        this.retrieverFactory = retrieverFactory;
    }

    /**
     * Returns null for schemes other than file and content, for an empty MediaStore path, or when
     * the file does not exist; if the factory returns no retriever, the Video keeps only its file.
     */
    @Nullable
    final Video getVideo(Uri uri) {
        Video video = null;
        String scheme = uri.getScheme();
        File file = null;
        if("file".equals(scheme)) {
            file = FileHelper.fileFromUri(uri);
        }
        if("content".equals(scheme)) {
            String path = videoMediaStoreDao.queryPath(uri);
            if(!StringUtils.isEmpty(path))
                file = new File(path);
        }
        if(file != null && file.exists()) {
            video = new Video(file);
            SafeMediaMetadataRetriever retriever = retrieverFactory.create(file);
            if(retriever != null) {
                video.setDuration(retriever.getDuration());
                video.setHeight(retriever.getHeight());
                video.setWidth(retriever.getWidth());
                retriever.release();
            }
        }
        return video;
    }

    final void removeAndScan(String path) {
        videoMediaStoreDao.deleteByPath(path);
        // deleteByPath runs before this check, so an empty path still reaches it; only the scanner
        // call is skipped.
        if(StringUtils.isEmpty(path)) {
            Timber.e("path is empty");
        } else {
            mediaScanner.removeFromMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
        }
    }

    final boolean deleteFile(File file) {
        // deleteQuietly reports failure as false instead of throwing.
        boolean deleted = FileUtils.deleteQuietly(file);
        if(deleted) {
            removeAndScan(file.getAbsolutePath());
        }
        return deleted;
    }

    static final class Mp4Filter implements Predicate<File> {
        @Override
        public final boolean apply(File file) {
            // Matches any path ending in mp4, even without a dot before it. Locale.ENGLISH keeps
            // the lower-casing independent of the device locale, so /sdcard/A.MP4 matches.
            return file.getAbsolutePath().toLowerCase(Locale.ENGLISH).endsWith("mp4");
        }
    }
}
