/*
 * Declares how a capture is requested and delivered. The caller sets a ScreenshotListener, then
 * calls one of the takeScreenshot overloads. Each result arrives as a Screenshot carrying the same
 * trigger string it was requested with.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.Image;

/**
 * Takes one screenshot per call and reports it to the listener, tagged with the trigger that asked
 * for it. The listener must be set before the first call.
 */
public interface Screenshoter {

    void takeScreenshot(String trigger);

    /**
     * For the media projection path, which needs the user's consent result for every capture.
     */
    void takeScreenshot(String trigger, @NonNull Intent projectionData, int resultCode);

    void setListener(@NonNull ScreenshotListener listener);

    /**
     * A captured image with the trigger that asked for it. A failed capture has a null image.
     */
    class Screenshot {
        @Nullable
        public final Image image;
        /**
         * Passed through unchanged from takeScreenshot, so a listener can tell which request
         * produced this result.
         */
        public final String trigger;

        public Screenshot(@Nullable Image image, String trigger) {
            this.image = image;
            this.trigger = trigger;
        }
    }

    interface ScreenshotListener {
        void onScreenshotTaken(@NonNull Screenshot screenshot);
    }
}
