/*
 * Runs one media pick described by its Arguments. pick() sends a picker intent built from the
 * arguments' action, type and request code. The host must forward its onActivityResult to
 * handleActivityResult, which hands the chosen Uri to the registered listener. Only one listener
 * is held: setting another replaces it, and null removes it.
 */
package com.tools.screenshot.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.ToastUtils;

final class DefaultMediaPicker implements MediaPicker {

    private final Arguments arguments;
    @Nullable
    private PickListener pickListener;

    DefaultMediaPicker(Arguments arguments) {
        this.arguments = arguments;
    }

    @Override
    public final boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        boolean result;
        // A different request code belongs to another picker or screen, so this returns false and
        // the caller can try its other handlers.
        if (arguments.requestCode() != requestCode) {
            result = false;
        } else {

            // The Uri stays null when the user cancels or no data comes back. The listener is
            // still told, so it can handle the cancel, and the result counts as handled even when
            // no listener is set.
            Uri uri = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                uri = data.getData();
            }

            if (pickListener != null) {
                pickListener.onMediaPicked(uri);
            }
            result = true;
        }

        return result;
    }

    @Override
    public final void pick(@NonNull Activity activity) throws ActivityNotFoundException {
        try {

            Intent mediaPickerIntent =
                    new Intent(arguments.action(),
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            mediaPickerIntent.setType(arguments.mimeType());
            activity.startActivityForResult(mediaPickerIntent, arguments.requestCode());

        } catch (ActivityNotFoundException e) {
            ToastUtils.showLongToast(activity, R.string.no_suitable_app_found);
        }
    }

    @Override
    public final void setPickListener(@Nullable PickListener pickListener) {
        this.pickListener = pickListener;
    }
}
