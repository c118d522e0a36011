/*
 * Callbacks for a background image load; showImages takes only a non-empty list, so an empty
 * result must go to showNoImagesView.
 */
package com.tools.screenshot.views;

import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.tools.screenshot.domainmodel.Image;

import java.util.List;

/**
 * A view that loads images in the background: a spinner while loading, then the images or, when
 * there are none, its empty state.
 */
public interface LoadImagesView {

    void showLoading();

    void hideLoading();

    void showImages(@NonNull @Size(min = 1) List<Image> images);

    void showNoImagesView();
}
