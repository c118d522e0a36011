/*
 * Runs a callback only once the RECORD_AUDIO runtime permission is held, asking for it through
 * ActivityCompat when it is missing. runWithAudioPermission either runs the function at once or
 * stores a PermissionRequest in the static pendingRequest and starts the system request.
 * onRequestPermissionsResult has to be called with the activity's permission result; when every
 * result is granted it calls grant on the stored request, which runs the function, and then it
 * clears the request.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.tools.screenshot.ui.common.Function;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoSettingsPermissions {

    private static final String[] audioPermissions = new String[]{"android.permission.RECORD_AUDIO"};
    private static final int REQUEST_AUDIO_PERMISSION = 1;

    /**
     * Static so it lasts beyond the call that set it. A second runWithAudioPermission before the
     * result arrives overwrites the first, so only the latest function can run.
     */
    private static GrantableRequest pendingRequest;

    static void runWithAudioPermission(VideoSettingsActivity activity, Function f) {
        if (PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
            VideoSettingsActivity.runFunction(f);
        } else {
            pendingRequest = new PermissionRequest(activity, f);
            ActivityCompat.requestPermissions(activity, audioPermissions, REQUEST_AUDIO_PERMISSION);
        }
    }

    static void onRequestPermissionsResult(VideoSettingsActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_AUDIO_PERMISSION:
                // Apps targeting below API 23 without the permission leave the pending request as is
                if ((PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M) && !PermissionUtils
                        .hasSelfPermissions(activity, audioPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // Cleared after any handled result for this code, granted or denied, so a later
                // grant cannot run a function from an earlier request.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    private static final class PermissionRequest implements GrantableRequest {

        /**
         * Weak so the statically held request does not keep the activity reachable; grant does
         * nothing once the activity has been collected.
         */
        private final WeakReference<VideoSettingsActivity> activityRef;
        private final Function function;

        private PermissionRequest(VideoSettingsActivity activity, Function f) {
            activityRef = new WeakReference<>(activity);
            function = f;
        }

        @Override
        public final void proceed() {
            VideoSettingsActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, audioPermissions, REQUEST_AUDIO_PERMISSION);
            }
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void grant() {
            VideoSettingsActivity activity = activityRef.get();
            if (activity != null) {
                VideoSettingsActivity.runFunction(function);
            }
        }
    }
}
