/*
 * Wraps a CropView in a fragment. The image arrives as a parcelable argument, its file is decoded
 * into a bitmap when the view is built, and the host reads the selection and asks for the cropped
 * bitmap. Analytics is injected in onCreate, before any crop can be requested. getSelection() and
 * crop() use cropView, which exists only after onCreateView has run.
 */
package com.tools.screenshot.ui.edit.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.DaggerUIComponent;

import javax.inject.Inject;

/**
 * The crop tool: shows the image and lets the user select the part to keep.
 */
public class CropFragment extends Fragment {
    /**
     * Key under which newInstance stores the image and onCreateView reads it back.
     */
    private static final String ARG_IMAGE = "IMAGE";

    @Inject
    Analytics analytics;

    private CropView cropView;

    /**
     * The image is passed through the arguments bundle, which the fragment manager restores when
     * it recreates the fragment, so the image is still there afterwards.
     */
    static CropFragment newInstance(@NonNull Image image) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE, image);
        final CropFragment fragment = new CropFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new component from the host activity each time the fragment is created; the
        // analytics instance comes from that component.
        DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Assumes the argument is present, as newInstance sets it; a fragment created any other
        // way fails here with a NullPointerException.
        final Image image = getArguments().getParcelable(ARG_IMAGE);
        // A new view is made whenever the fragment's view is recreated, so an earlier selection
        // does not carry over.
        cropView = new CropView(getActivity());
        // Null when the file cannot be read; the view then stays empty.
        cropView.setBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        return cropView;
    }

    /**
     * The area to keep, in the image's pixels; null when the user selected nothing, so the image
     * stays as it is. A tap selects an empty area.
     */
    @Nullable
    Rect getSelection() {
        return cropView.getSelection();
    }

    /**
     * The selected area of the image as a new bitmap; null when the image could not be read.
     */
    @Nullable
    Bitmap crop(@NonNull Rect area) {
        // Uses the bitmap held by the view, so area must be in that bitmap's pixels, which is the
        // form getSelection() returns.
        final Bitmap bitmap = cropView.getBitmap();
        if (bitmap == null) {
            return null;
        }
        // Logged only when a bitmap exists, which is once per crop that actually happens.
        analytics.logEvent("crop_image");
        // Bitmap.createBitmap throws IllegalArgumentException for an empty area or one that
        // reaches outside the bitmap. CropView clips the selection to the bitmap, and EditActivity
        // rejects an empty selection before calling. Example: area (10, 20, 110, 70) gives a
        // 100x50 bitmap starting at x 10, y 20.
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }
}
