/*
 * Callbacks that let a presenter and background work change the images grid: add or remove items,
 * open one image, and show or hide the loading indicator.
 */
package com.tools.screenshot.views;

import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.domainmodel.Image;

import java.util.Collection;

/**
 * The images tab as its presenter and background tasks see it.
 */
public interface ImagesFragmentView {

    /**
     * Puts the item at the head of the grid, for example an image that a merge has just made.
     */
    void addNewItem(IItem item);

    /**
     * Opens the image in the slider.
     */
    void openImage(@NonNull Image image);

    /**
     * Callers must pass at least one image, as the Size annotation states.
     */
    void remove(@NonNull @Size(min = 1) Collection<Image> images);

    void showLoading();

    void hideLoading();
}
