/*
 * Dismisses dialogs without crashing when their host activity has already been destroyed.
 */
package ab.utils;

import android.app.Dialog;
import android.support.annotation.Nullable;

import timber.log.Timber;

/**
 * Helpers for dialogs whose window may already be gone.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Dismisses a showing dialog. Null or hidden dialogs are left alone, and the error thrown when
     * the dialog's window has already left the window manager (its activity is gone) is only
     * logged.
     */
    public static void dismissSafely(@Nullable Dialog dialog) {
        // isShowing filters out dialogs never shown or already closed, so dismiss is not called
        // for them.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Swallowed after logging; other exception types still propagate.
                Timber.e(e, "could not dismiss dialog=%s", dialog);
            }
        }
    }
}
