/*
 * Decides whether to show a +1 button, then places it either as a menu item's action view or at
 * the end of a container view, initialized with the app's store page URL built from its package
 * name. The button and the menu's activity are held only through weak references, so either may be
 * collected. The activity reference is what PlusOneClickListener launches from. Both add methods
 * rely on canPlusOne. handleActivityResult re-initializes the button after the +1 flow returns
 * with request code 1000.
 */
package com.tools.screenshot.plusone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.plus.PlusOneButton;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class PlusOneManager {

    private final WeakReference<PlusOneButton> plusOneButtonRef;
    private final SharedPreferences preferences;

    /**
     * Set only by the menu path of add. Its presence later tells handleActivityResult to
     * re-initialize the button with the click listener.
     */
    WeakReference<Activity> activity; // menu item
    /**
     * Cleared by PlusOneClickListener when no app can handle the +1 intent.
     */
    boolean plusOneAllowed = true;
    /**
     * Created with this during field initialization, so the listener always points back to this
     * manager.
     */
    private final PlusOneButton.OnPlusOneClickListener plusOneClickListener = PlusOneClickListener.create(this);

    PlusOneManager(@NonNull PlusOneButton plusOneButton, @NonNull SharedPreferences preferences) {
        this.plusOneButtonRef = new WeakReference<>(plusOneButton);
        this.preferences = preferences;
    }

    @NonNull
    private static String buildPlayStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private boolean canPlusOne(Context context) {

        // plus one is switched off: the remaining checks never run
        boolean result = false && plusOneAllowed && isInstalled(context);
        if (result) {
            // When the gates pass, the stored preference decides, and it defaults to false when it
            // was never written.
            result = preferences.getBoolean("PREF_CAN_PLUS_ONE", false);
        }

        return result;
    }

    private boolean isInstalled(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    private void initPlusOneButton() {

        PlusOneButton plusOneButton = plusOneButtonRef.get();
        if (plusOneButton != null) {
            String url = buildPlayStoreUrl(plusOneButton.getContext());
            plusOneButton.initialize(url, 1000);
        }
    }

    private void initPlusOneButtonWithListener() {

        PlusOneButton plusOneButton = plusOneButtonRef.get();
        if (plusOneButton != null) {
            String uri = buildPlayStoreUrl(plusOneButton.getContext());
            plusOneButton.initialize(uri, plusOneClickListener);
        }
    }

    public void add(@NonNull Activity activity, @NonNull MenuItem menuItem) {

        boolean canPlusOne = canPlusOne(activity);
        // Visibility is set before the action-view check, so a button that is already placed is
        // still hidden once +1 is no longer allowed.
        menuItem.setVisible(canPlusOne);
        if (menuItem.getActionView() instanceof PlusOneButton) {
            Timber.d("we are already displaying plus one button, nothing to do");
        } else if (canPlusOne) {
            this.activity = new WeakReference<>(activity);
            menuItem.setActionView(plusOneButtonRef.get());
            initPlusOneButtonWithListener();
        } else {
            Timber.d("user can't plus one");
        }
    }

    public boolean add(@NonNull ViewGroup containerView, @Nullable ViewGroup.LayoutParams layoutParams) {

        boolean canPlusOne = canPlusOne(containerView.getContext());
        if (canPlusOne) {
            if (layoutParams == null) {
                // Without caller params, the button spans the container's width and wraps its
                // height.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            plusOneButtonRef.get().setLayoutParams(layoutParams);
            // Passing getChildCount() as the index appends the button after the existing children.
            containerView.addView(plusOneButtonRef.get(), containerView.getChildCount());
            initPlusOneButton();
        }

        return canPlusOne;
    }

    public boolean handleActivityResult(int requestCode, int resultCode) {

        boolean handled = false;
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // A completed +1 stores false, so canPlusOne stops offering the button.
                preferences.edit().putBoolean("PREF_CAN_PLUS_ONE", false).apply();
            }

            // A stored activity means the menu path placed the button. Otherwise, layout params
            // set by the container path show that it was added there.
            if (activity != null) {
                initPlusOneButtonWithListener();
            } else {
                if (plusOneButtonRef.get().getLayoutParams() != null) {
                    initPlusOneButton();
                }
            }

            handled = true;
        }
        return handled;
    }
}
