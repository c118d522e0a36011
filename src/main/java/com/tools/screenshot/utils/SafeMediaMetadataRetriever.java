/*
 * Wraps MediaMetadataRetriever so that metadata and frame reads never throw; failures are logged
 * and give 0 or null. Instances come from the nested Factory, which sets the data source from a
 * Uri or a file path and returns null if that fails, after releasing the retriever. Callers read
 * the duration, size or frames and then call release to free the retriever.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SafeMediaMetadataRetriever {

    private final MediaMetadataRetriever retriever;

    SafeMediaMetadataRetriever(MediaMetadataRetriever retriever) {
        this.retriever = retriever;
    }

    /**
     * Returns 0 when the key is absent, extraction throws, or the text does not parse as an int;
     * e.g. a duration of "15320" gives 15320 milliseconds.
     */
    private int extractIntMetadata(int metadataKey) {
        String data = null;

        try {
            data = retriever.extractMetadata(metadataKey);
        } catch (NullPointerException e) {
            Timber.d(e);
        } catch (IllegalStateException e) {
            Timber.d(e);
        } catch (Exception e) {
            Timber.e(e);
        }

        return StringUtils.isEmpty(data) ? 0 : ParseUtils.parseInt(data, 0);
    }

    @Nullable
    private Bitmap getFrameAtMillis(Long millis) {
        // Converts milliseconds to microseconds, the unit getFrameAtTime expects, e.g. 1500 ms
        // becomes 1,500,000; null passes through and requests a frame without a time.
        return extractFrame(
                millis != null
                        ? TimeUnit.MILLISECONDS.toMicros(millis)
                        : null
        );
    }

    @Nullable
    private Bitmap extractFrame(Long micros) {
        Bitmap bm = null;

        if (micros == null) {
            try {
                bm = retriever.getFrameAtTime();
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            try {
                // OPTION_CLOSEST_SYNC returns the sync frame nearest to the requested time, not
                // necessarily the exact frame.
                bm = retriever.getFrameAtTime(micros, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return bm;
    }

    public int getDuration() {
        return extractIntMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    @Nullable
    public Bitmap getFrame() {
        // A null retriever, which the package-private constructor accepts, gives null without
        // calling into it.
        return retriever != null ? getFrameAtMillis(null) : null;
    }

    @Nullable
    public Bitmap getFrameAtTime(long millis) {
        return retriever != null ? getFrameAtMillis(millis) : null;
    }

    public int getHeight() {
        return extractIntMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getWidth() {
        return extractIntMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public void release() {
        // Since API 29 release() declares IOException; a failed release is only logged.
        try {
            retriever.release();
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    public static class Factory {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Nullable
        public SafeMediaMetadataRetriever create(Uri uri) {
            SafeMediaMetadataRetriever safeRetriever = null;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this.context, uri);
                safeRetriever = new SafeMediaMetadataRetriever(retriever);
            } catch (Exception e) {
                Timber.e(e);
                // A wrapper is created here only to release the retriever whose data source could
                // not be set; the method then returns null.
                new SafeMediaMetadataRetriever(retriever).release();
            }

            return safeRetriever;
        }

        @Nullable
        public SafeMediaMetadataRetriever create(File file) {
            // A null file throws before any retriever is created.
            return create(file.getAbsolutePath());
        }

        @Nullable
        public SafeMediaMetadataRetriever create(String filePath) {
            SafeMediaMetadataRetriever safeRetriever = null;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                safeRetriever = new SafeMediaMetadataRetriever(retriever);
            } catch (Exception e) {
                Timber.e(e);
                new SafeMediaMetadataRetriever(retriever).release();
            }

            return safeRetriever;
        }

    }
}
