/*
 * Gates two loading paths of the slider activity behind storage permissions: loading the current
 * directory (request code 6) and loading an image from a Uri (request code 5). Each run method
 * loads at once when the permissions are already held, and otherwise asks the system for them. The
 * activity must pass its permission result to onRequestPermissionsResult to finish the work. For
 * the Uri path, the pending work is kept in a static UriPermissionRequest that holds the activity
 * weakly, so only one Uri request can be pending at a time.
 */
package com.tools.screenshot.ui.slider;

import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ImageSliderPermissions {
    /**
     * Both arrays list the same two storage permissions; the two paths differ only in request code
     * and in what runs afterwards.
     */
    private static final String[] readPermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Static and shared: a second runWithReadPermission made before the result arrives overwrites
     * the first request.
     */
    private static GrantableRequest pendingRequest;
    private static final String[] writePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void runWithStoragePermission(ImageSliderActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, writePermissions)) {
            target.loadCurrentDirectory();
        } else {
            ActivityCompat.requestPermissions(target, writePermissions, 6);
        }
    }

    static void onRequestPermissionsResult(ImageSliderActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                            // When the target SDK is below M and the permissions are still
                            // missing, this returns early and leaves pendingRequest set.
                            if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, readPermissions)) {
                                return;
                            } else if (PermissionUtils.verifyPermissions(grantResults) && pendingRequest != null) {
                                pendingRequest.grant();
                            }
                // In every other outcome, granted or denied, the request is cleared so it cannot
                // run later.
                pendingRequest = null;
                return;
            case 6:
                            if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, writePermissions)) {
                                // permission not held on a pre-M target: nothing to do
                            } else if (PermissionUtils.verifyPermissions(grantResults)) {
                                target.loadCurrentDirectory();
                            }
            // Case 6 falls through into the empty default, so the lack of a break has no effect.
            default:
        }
    }

    static void runWithReadPermission(ImageSliderActivity target, Uri uri) {
        if (PermissionUtils.hasSelfPermissions(target, readPermissions)) {
            target.loadImageFromUri(uri);
            return;
        }
        // The request is stored before asking, so that the code 5 result can find it.
        pendingRequest = new UriPermissionRequest(target, uri);
        ActivityCompat.requestPermissions(target, readPermissions, 5);
    }

    private static final class UriPermissionRequest implements GrantableRequest {
        /**
         * The weak reference keeps a pending request from holding a destroyed activity; grant and
         * proceed do nothing once the activity is gone.
         */
        private final WeakReference<ImageSliderActivity> activityRef;
        private final Uri uri;

        private UriPermissionRequest(ImageSliderActivity activity, Uri uri) {
            this.activityRef = new WeakReference<>(activity);
            this.uri = uri;
        }

        @Override
        public final void grant() {
            ImageSliderActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.loadImageFromUri(this.uri);
            }
        }

        @Override
        public final void proceed() {
            ImageSliderActivity activity = this.activityRef.get();
            if (activity != null) {
                // proceed asks again with the same permissions and code 5, so the result takes the
                // same path in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, ImageSliderPermissions.readPermissions, 5);
            }
        }

        @Override
        public final void cancel() {
        }
    }
}
