/*
 * Starts the screenshot service only when both read and write storage permissions are held. The
 * check-or-request method starts the service at once if it has both. Otherwise it asks the
 * fragment to request them under code 0. The result method, which the fragment calls, starts the
 * service only when that code comes back with everything granted.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.Manifest;
import android.os.Build;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs TriggersFragment.startScreenshotService once both storage permissions are held, asking
 * for them first when needed. The request goes through the fragment, so its result comes back to
 * TriggersFragment.onRequestPermissionsResult, which hands it here.
 */
final class TriggersFragmentPermissionsDispatcher {
    /**
     * The only code the result handler acts on; results under any other code fall through to the
     * default branch and are ignored.
     */
    private static final int REQUEST_STARTSCREENSHOTSERVICE = 0;
    private static final String[] PERMISSION_STARTSCREENSHOTSERVICE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private TriggersFragmentPermissionsDispatcher() {
    }

    static void startScreenshotServiceWithPermissionCheck(TriggersFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSCREENSHOTSERVICE)) {
            target.startScreenshotService();
        } else {
            target.requestPermissions(PERMISSION_STARTSCREENSHOTSERVICE, REQUEST_STARTSCREENSHOTSERVICE);
        }
    }

    /**
     * A refusal starts nothing: the button keeps offering to start the service.
     */
    static void onRequestPermissionsResult(TriggersFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSCREENSHOTSERVICE:
                // On targets below API 23 the grant results are not used. The permissions are
                // checked again directly instead.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSCREENSHOTSERVICE)) {
                    return;
                }
                // Every entry must be granted, so a partial grant, such as read without write,
                // starts nothing and leaves the button as it was.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startScreenshotService();
                }
                break;
            default:
                break;
        }
    }
}
