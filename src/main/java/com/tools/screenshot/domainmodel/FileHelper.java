/*
 * Static file helpers for the domain model: converting file uris, deleting files while sorting
 * them into deleted and undeleted collections, and listing a directory through a Predicate-backed
 * filter.
 */
package com.tools.screenshot.domainmodel;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

import java.io.File;
import java.util.Collection;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

final class FileHelper {
    @NonNull
    static File fileFromUri(final Uri uri) {
        final String scheme = uri.getScheme();
        if (!"file".equals(scheme)) {
            throw new IllegalArgumentException(String.format("illegal file uri=%s", uri));
        }
        return new File(uri.getPath());
    }

    static void deleteFiles(
        final Collection<File> files,
        final Collection<File> deleted,
        final Collection<File> undeleted
    ) {
        // Each file is attempted independently; a failure is logged and recorded in undeleted
        // rather than stopping the loop, so callers can act on the deleted collection alone.
        for (final File file : files) {
            if (FileUtils.deleteQuietly(file)) {
                deleted.add(file);
            } else {
                Timber.e("failed to delete file=%s", file);
                undeleted.add(file);
            }
        }
    }

    @Nullable
    static File[] listFilesMatching(
        @NonNull final File directory,
        @Nullable final Predicate<File> filter
    ) {
        // File.listFiles returns null when directory is not a directory or cannot be read; a null
        // filter accepts every entry.
        return directory.listFiles(PredicateFileFilter.create(filter));
    }
}
