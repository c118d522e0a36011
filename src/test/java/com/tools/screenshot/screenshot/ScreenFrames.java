/*
 * Replaces ImageReader.acquireLatestImage under Robolectric with a freshly built image: a bitmap
 * PADDING pixels wider than the reader, filled with SCREEN, copied into a direct buffer and
 * offered as one plane whose row stride is the bitmap's row bytes. draw posts empty frames to the
 * surface of the Screenshoter's virtual display so that the reader signals new frames, and the
 * capture then reads this image. draw only works while a capture is under way, since it reads the
 * virtualDisplay field.
 */
package com.tools.screenshot.screenshot;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import com.tools.screenshot.screenshot.screenshoter.Screenshoter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

/**
 * The device's part of a capture: the compositor draws the screen into the projection's virtual
 * display, and the ImageReader behind it hands out each frame as an Image whose one plane holds
 * the pixels, each row padded to the buffer's stride. Robolectric's ImageReaders signal the frames
 * posted to their surface, but their images hold no pixels (and with native graphics they never
 * run out, so acquireLatestImage never returns). Here the reader is Robolectric's plain one, and
 * its latest image is a SCREEN-coloured screen, rows padded by PADDING pixels, in the host's
 * pixel layout.
 */
@Implements(ImageReader.class)
public class ScreenFrames extends ShadowImageReader {
    public static final int SCREEN = Color.RED;
    static final int PADDING = 8;

    @Implementation
    protected Image acquireLatestImage() {
        // The shadowed reader supplies the size and format, so the image follows whatever the code
        // under test asked for.
        final ImageReader reader = ReflectionHelpers.getField(this, "imageReader");
        // The extra columns make each row longer than the visible pixels: a width of 320 gives 328
        // × 4 = 1312 row bytes for 1280 visible ones, so a reader that ignores the stride gets
        // shifted rows.
        final Bitmap screen = Bitmap.createBitmap(reader.getWidth() + PADDING, reader.getHeight(), Bitmap.Config.ARGB_8888);
        screen.eraseColor(SCREEN);
        final ByteBuffer pixels = ByteBuffer.allocateDirect(screen.getByteCount());
        screen.copyPixelsToBuffer(pixels);
        // copyPixelsToBuffer leaves the position at the end, so it is reset to let readers start
        // at the first pixel.
        pixels.rewind();
        final Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return screen.getRowBytes(); }
            public int getPixelStride() { return 4; }
            public ByteBuffer getBuffer() { return pixels; }
        };
        return new Image() {
            public int getFormat() { return reader.getImageFormat(); }
            public int getWidth() { return reader.getWidth(); }
            public int getHeight() { return reader.getHeight(); }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            // Each call builds its own bitmap and buffer, so nothing needs releasing.
            public void close() { }
        };
    }

    /**
     * Draws frames into the virtual display of the capture under way.
     */
    static void draw(Screenshoter screenshoter, int frames) {
        final Surface surface = ((VirtualDisplay) ReflectionHelpers.getField(screenshoter, "virtualDisplay")).getSurface();
        for (int i = 0; i < frames; i++) {
            // Posting the whole surface unchanged counts as one frame for the reader.
            surface.unlockCanvasAndPost(surface.lockCanvas(null));
        }
    }
}
