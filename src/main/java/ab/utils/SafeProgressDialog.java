/*
 * Shows a ProgressDialog only while its owning activity or support fragment is still alive. Both
 * show methods first dismiss any previous dialog through showProgress, then create a new dialog
 * only if the owner is alive and its context is still reachable. Otherwise progressDialog stays
 * null, and the show and updateProgress calls do nothing. The owner holds the context and fragment
 * weakly, so this object does not keep them alive.
 */
package ab.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * This class is for managing a progress dialog in a "safe" way,
 * checking that its activity or fragment is still alive before showing it.
 */

public class SafeProgressDialog {
    /**
     * Fixed by the constructor, and it decides how aliveness is checked.
     */
    private final DialogOwner owner;
    @Nullable
    private ProgressDialog progressDialog;

    public SafeProgressDialog(Activity activity) {
        this.owner = new ActivityDialogOwner(activity);
    }

    public SafeProgressDialog(Fragment fragment) {
        this.owner = new FragmentDialogOwner(fragment);
    }

    /**
     * Builds the dialog but does not show it, so callers can configure it before calling show().
     */
    private void showProgress(boolean determinate, @StringRes int message) {
        // Always try to dismiss dialog to ensure we do not display multiple.
        dismiss();

        if (owner.isAlive()) {
            Context context = owner.contextRef.get();
            if (context != null) {
                // The dialog is only built when the weakly held context has not been collected.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(context.getString(message));
                progressDialog.setProgressStyle(determinate ? ProgressDialog.STYLE_HORIZONTAL :
                        ProgressDialog.STYLE_SPINNER);
            }
        }
    }

    public void dismiss() {
        DialogUtils.dismissSafely(progressDialog);
        // Cleared so that updateProgress and the show methods' null checks treat the dialog as
        // gone.
        progressDialog = null;
    }

    public void showDeterminate(@StringRes int message, int max) {
        showProgress(true, message);

        if (progressDialog != null) {
            // A determinate dialog cannot be cancelled by the user, so it stays up until dismiss()
            // is called.
            progressDialog.setCancelable(false);
            // With max 100, updateProgress(40) shows the bar at 40 of 100.
            progressDialog.setMax(max);
            progressDialog.show();
        }
    }

    public void showIndeterminate(@StringRes int message) {
        showProgress(false, message);
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void updateProgress(int value) {
        if (progressDialog != null) {
            progressDialog.setProgress(value);
        }
    }

    private static final class ActivityDialogOwner extends DialogOwner {
        private ActivityDialogOwner(Activity activity) {
            super(activity);
        }

        @Override
        final boolean isAlive() {
            // The context is the activity itself, cast back. A collected reference yields null,
            // which isActive reports as not active.
            return ActivityUtils.isActive((Activity) contextRef.get());
        }
    }

    /**
     * Owner backed by a fragment, alive while the fragment is attached
     * (see {@link FragmentUtils#isAttached(Fragment)}).
     */
    private static final class FragmentDialogOwner extends DialogOwner {
        private final WeakReference<Fragment> fragmentRef;

        private FragmentDialogOwner(Fragment fragment) {
            // The context is taken once at construction, so a fragment that is not yet attached
            // can leave it null, and then no dialog is ever built.
            super(fragment.getContext());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        final boolean isAlive() {
            return FragmentUtils.isAttached(fragmentRef.get());
        }
    }

    abstract static class DialogOwner {
        /**
         * Weak reference, so a pending dialog helper does not keep a destroyed activity in memory.
         */
        final WeakReference<Context> contextRef;

        private DialogOwner(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        abstract boolean isAlive();
    }
}
