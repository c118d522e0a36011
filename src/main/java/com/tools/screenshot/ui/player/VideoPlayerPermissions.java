/*
 * Runs the activity's loadVideo only once write-storage permission is held. If the permission is
 * already held it loads at once. Otherwise it stores a pending request, holding the activity
 * weakly together with the saved bundle, and asks for the permission with request code 4. When the
 * result comes back, the pending request is granted only if every result was a grant. The pending
 * request is static, so it is shared across activity instances, and each new check replaces it.
 */
package com.tools.screenshot.ui.player;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoPlayerPermissions
{
    private static GrantableRequest pendingRequest;
    private static final String[] storagePermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void onPermissionResult(VideoPlayerActivity target, int requestCode, int[] grantResults)
    {
        switch(requestCode)
        {
            case 4:
                // When the app targets below M and still lacks the permission, the result is
                // ignored and the pending request is kept.
                if(!(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target, storagePermissions)))
                {
                    // On denial nothing is loaded and no message is shown; the activity stays open
                    // without a video.
                    if(PermissionUtils.verifyPermissions(grantResults))
                    {
                        if(pendingRequest != null) pendingRequest.grant();
                    }

                    // Cleared after both grant and denial, so a later result with code 4 does
                    // nothing.
                    pendingRequest = null;
                }
                break;
            default:
        }
    }

    static void loadVideoWithPermissionCheck(VideoPlayerActivity target, Bundle savedState)
    {
        if(PermissionUtils.hasSelfPermissions(target, storagePermissions))
        {
            target.loadVideo(savedState);
        }
        else
        {
            // Replaces any earlier pending request; only the latest activity is loaded on grant.
            pendingRequest = new PendingVideoLoadRequest(target, savedState);
            ActivityCompat.requestPermissions(target, storagePermissions, 4);
        }
    }

    private static final class PendingVideoLoadRequest implements GrantableRequest
    {
        private final WeakReference<VideoPlayerActivity> activityRef;
        private final Bundle savedState;

        private PendingVideoLoadRequest(VideoPlayerActivity activity, Bundle savedState)
        {
            this.activityRef = new WeakReference<>(activity);
            this.savedState = savedState;
        }

        @Override
        public final void cancel() { }

        @Override
        public final void grant()
        {
            final VideoPlayerActivity activity = activityRef.get();
            // The activity may have been collected while the dialog was shown, and then nothing is
            // loaded.
            if(activity != null) activity.loadVideo(savedState);
        }

        @Override
        public final void proceed()
        {
            final VideoPlayerActivity activity = activityRef.get();
            if(activity != null)
            {
                // Asks again with the same request code, so the result goes through
                // onPermissionResult and the still-stored pending request.
                ActivityCompat.requestPermissions(activity, storagePermissions, 4);
            }
        }
    }
}
