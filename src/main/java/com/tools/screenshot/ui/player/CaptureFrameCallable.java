/*
 * Reads the retriever and the domain model straight from the presenter's fields, so both must be
 * set before call() runs. create() is the only way to build one.
 */
package com.tools.screenshot.ui.player;

import android.graphics.Bitmap;

import com.tools.screenshot.domainmodel.Image;

import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * Background step of a frame capture: takes the frame nearest the playback position and saves it
 * as a new screenshot image. Returns null when no frame could be read.
 */
final class CaptureFrameCallable implements Callable<Image> {
    private final VideoPlayerActivityPresenter presenter;
    private final int positionMillis;

    private CaptureFrameCallable(VideoPlayerActivityPresenter presenter, int positionMillis) {
        this.presenter = presenter;
        this.positionMillis = positionMillis;
    }

    static Callable<Image> create(VideoPlayerActivityPresenter presenter, int positionMillis) {
        return new CaptureFrameCallable(presenter, positionMillis);
    }

    @Override
    public Image call() throws FileNotFoundException {
        Bitmap frame = presenter.retriever.getFrameAtTime(positionMillis);
        if (frame == null) {
            return null;
        }
        // The finally frees the frame whether save succeeds or throws, so save must be done with
        // the bitmap by the time it returns.
        try {
            // A FileNotFoundException from save passes on to whatever runs this callable.
            return presenter.domainModel.save(frame);
        } finally {
            frame.recycle();
        }
    }
}
