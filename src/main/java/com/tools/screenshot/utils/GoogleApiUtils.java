/*
 * Play services helpers: isAvailable asks GoogleApiAvailability for the device's status, and
 * sendAppInvite opens a system chooser to share the invite message as plain text.
 */
package com.tools.screenshot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Stand-in part: App Invites are a Play services sign-in feature that is not part of this build,
 * so {@link #sendAppInvite} sends the invitation as a plain text share instead.
 */
public final class GoogleApiUtils {

    private GoogleApiUtils() {
    }

    public static boolean isAvailable(Context context) {
        // Any status other than SUCCESS, such as missing or out of date, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static void sendAppInvite(Activity activity, String message, int requestCode) {
        final Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message);
        // A null title leaves the chooser's default heading. The outcome returns to the activity's
        // onActivityResult under requestCode.
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
