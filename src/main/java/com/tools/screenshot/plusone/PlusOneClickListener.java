/*
 * Handles clicks on the +1 button by launching the intent the button supplies, from the activity
 * PlusOneManager stored when it placed the button in a menu. The launch happens only if that
 * activity is still reachable and is neither finishing nor, on API 17 and later, destroyed.
 * Request code 1000 lets PlusOneManager.handleActivityResult pick up the result.
 */
package com.tools.screenshot.plusone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.plus.PlusOneButton;

final class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener {

    private final PlusOneManager manager;

    private PlusOneClickListener(PlusOneManager manager) {
        this.manager = manager;
    }

    static PlusOneButton.OnPlusOneClickListener create(PlusOneManager manager) {
        return new PlusOneClickListener(manager);
    }

    @Override
    public final void onPlusOneClick(Intent intent) {

        if (intent != null) {

            boolean canLaunchActivity = true;
            Activity activity = null;
            if (manager.activity != null) {
                activity = manager.activity.get();
            }

            if (activity != null) {
                if (activity.isFinishing()) {
                    canLaunchActivity = false;
                }

                // isDestroyed exists only from JELLY_BEAN_MR1 on, so the version check must come
                // before the call.
                if (activity != null &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        activity.isDestroyed()) {
                    canLaunchActivity = false;
                }

                if (canLaunchActivity) {
                    try {
                        manager.activity.get().startActivityForResult(intent, 1000);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        // When no app can take the intent, plusOneAllowed is cleared, and
                        // canPlusOne then denies the button for the rest of this manager's life.
                        manager.plusOneAllowed = false;
                    }
                }
            }
        }
    }
}
