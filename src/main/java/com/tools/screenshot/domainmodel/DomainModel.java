/*
 * Declares reads, writes, moves and deletes of images and videos, and the favorites list. Images
 * and videos each have their own getters, factories from a Uri or path, and move and delete
 * methods. Most arguments may be null. Only the save and move methods declare IO exceptions.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The app's images and videos on disk, kept in step with the media store and the favorites table.
 * DomainModelModule binds DomainModelImpl to it.
 */
public interface DomainModel {
    @NonNull
    List<Image> getImages(@Nullable String path);

    @Nullable
    Image getImage(@Nullable Uri uri);

    @Nullable
    Image createImage(@Nullable Uri uri);

    @Nullable
    Image findImageAddedAfter(Context context, long milliseconds);

    /**
     * The one-argument form takes a non-null bitmap; the overloads below also take a path, or a
     * format and an output file, all nullable.
     */
    @Nullable
    Image save(@NonNull Bitmap bitmap) throws FileNotFoundException;

    @Nullable
    Image save(@Nullable Bitmap bitmap, @Nullable String path) throws FileNotFoundException;

    @Nullable
    Image save(@Nullable Bitmap bitmap, @Nullable Bitmap.CompressFormat compressFormat, @Nullable File outputFile)
            throws FileNotFoundException;

    /**
     * Declares IOException, so a failed move reaches the caller as an exception.
     */
    void move(@Nullable Image oldFile, @Nullable Image newFile) throws IOException;

    /**
     * The single-image delete returns a boolean; the collection form below returns nothing.
     */
    boolean delete(@Nullable Image image);

    void delete(@Nullable Collection<Image> images);

    @NonNull
    List<Image> getFavorites();

    void markFavorite(Collection<Image> images);

    void unmarkFavorite(Collection<Image> images);

    /**
     * Returns a non-null list; the Context and File arguments may be null.
     */
    @NonNull
    List<Video> getVideos(@Nullable Context context, @Nullable File file);

    @Nullable
    Video getVideo(@Nullable Context context, @Nullable Uri uri);

    @Nullable
    Video createVideo(@Nullable Context context, @Nullable String path);

    void move(@Nullable Video oldFile, @Nullable Video newFile) throws IOException;

    boolean delete(@Nullable Video video);

    /**
     * Deletes a video given only its Uri, without an existing Video object.
     */
    boolean deleteVideo(@Nullable Uri uri);
}
