package com.tools.screenshot.views;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Image;

/**
 * Slider view contract that adds live add and remove of images on top of loading and renaming.
 */
public interface ImageSliderActivityView extends LoadImagesView, RenameFileView {

    /**
     * Inform that a new screenshot has been taken. Images displayed would add this and therefore
     * updated
     */
    void addNewImage(@NonNull Image newImage);

    /**
     * Inform that the image no longer exist, and therefore should be removed
     */
    void remove(@NonNull Image image);
}
