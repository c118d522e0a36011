/*
 * Deletes one image or a collection through the domain model on a background bolts thread. Neither
 * method returns the Task, so callers cannot wait for the result or observe a failure.
 */
package com.tools.screenshot.helpers.image;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import java.util.Collection;

import bolts.Task;

/**
 * Entry point for image operations, the image counterpart of VideoActionHandler. Deleting touches
 * the files and the media store, so it runs off the main thread; callers update their views
 * without waiting, and the result is dropped.
 */
public class ImageActionHandler {
    final DomainModel domainModel;

    public ImageActionHandler(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    public void delete(final Image image) {
        // The boolean from delete becomes the task's result, which nothing reads.
        Task.callInBackground(() -> domainModel.delete(image));
    }

    public void delete(final Collection<Image> images) {
        Task.callInBackground(() -> {
            domainModel.delete(images);
            // Callable needs a value, and the collection delete gives none here.
            return null;
        });
    }
}
