package com.tools.screenshot.ui.common;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The images an editing screen added and deleted, as it returns them in its result intent: two
 * lists of Image under EXTRA_ADDED and EXTRA_DELETED.
 */
public class ImageResult {
    public static final String EXTRA_ADDED = "IMAGE_RESULT_ADDED";
    public static final String EXTRA_DELETED = "IMAGE_RESULT_DELETED";

    private final List<Image> added;
    private final List<Image> deleted;

    public ImageResult(@NonNull Intent intent) {
        added = read(intent, EXTRA_ADDED);
        deleted = read(intent, EXTRA_DELETED);
    }

    @NonNull
    private static List<Image> read(Intent intent, String key) {
        final ArrayList<Image> images = intent.getParcelableArrayListExtra(key);
        return images != null ? images : Collections.<Image>emptyList();
    }

    /**
     * Adds the image to the list under key in the result intent.
     */
    public static void add(@NonNull Intent result, @NonNull String key, @Nullable Image image) {
        ArrayList<Image> images = result.getParcelableArrayListExtra(key);
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
        result.putParcelableArrayListExtra(key, images);
    }

    @NonNull
    public List<Image> getAdded() {
        return added;
    }

    @NonNull
    public List<Image> getDeleted() {
        return deleted;
    }
}
