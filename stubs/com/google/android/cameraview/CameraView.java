package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google's CameraView (a camera preview; the library is not served here, and this
 * host has no camera): inflated from a layout like the real view, it takes the facing and shows an
 * empty preview between start and stop.
 */
public class CameraView extends FrameLayout {

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param facing a CameraCharacteristics.LENS_FACING_* value
     */
    public void setFacing(int facing) {
    }

    /**
     * Unlike the library view, start and stop here open and release no camera, and setFacing is
     * ignored.
     */
    public void start() {
    }

    public void stop() {
    }
}
