/*
 * Command whose model is a video Uri. Execution asks the factory for a retriever, reads one frame
 * as a Bitmap and always releases the retriever afterwards.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

/**
 * Reads a representative frame of the video at the model Uri, as its thumbnail. Null when the
 * video cannot be read.
 */
final class GetBitmapCommand extends AbstractCommand<Uri, Void, Bitmap> {
    private final SafeMediaMetadataRetriever.Factory factory;

    GetBitmapCommand(SafeMediaMetadataRetriever.Factory factory) {
        this.factory = factory;
    }

    @Override
    protected Bitmap executeOrThrow() {
        final SafeMediaMetadataRetriever retriever = factory.create(getModel());
        // The factory returns null when it cannot open the Uri; the command then returns null
        // without reading.
        if (retriever == null) {
            return null;
        }
        try {
            return retriever.getFrame();
        } finally {
            retriever.release();
        }
    }
}
