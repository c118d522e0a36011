/*
 * Contract for a component that asks another app to choose a media file and reports the chosen URI
 * to a PickListener. An Arguments object describes the request, and setPickListener may be given
 * null.
 */
package com.tools.screenshot.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Lets the user choose a media file in another app and hands its URI back. The host activity
 * starts the choice with pick and passes every onActivityResult on to handleActivityResult.
 */
public interface MediaPicker {
    /**
     * @return true when the result belongs to this picker, whatever its outcome
     */
    boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    /**
     * Throws ActivityNotFoundException when no installed app handles the request, so callers must
     * be ready to catch it.
     */
    void pick(@NonNull Activity activity) throws ActivityNotFoundException;

    void setPickListener(@Nullable PickListener pickListener);

    /**
     * What to ask for: the intent action, the MIME type and the request code the result comes
     * back under.
     */
    interface Arguments {
        String action();

        String mimeType();

        /**
         * Results are matched to a picker by this code, so each picker kind needs a value distinct
         * from the host activity's other request codes.
         */
        int requestCode();
    }

    interface PickListener {
        /**
         * @param uri the chosen file, or null when the user chose nothing
         */
        void onMediaPicked(@Nullable Uri uri);
    }
}
