/*
 * Storage permission gate. loadImagesWithCheck either loads at once or has the fragment request
 * the permissions. onRequestPermissionsResult, which the fragment must forward its results to,
 * finishes the load when the request comes back granted.
 */
package com.tools.screenshot.viewer.fragments;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission gate for ImagesFragment.loadImages, in the shape PermissionsDispatcher
 * generates for a @NeedsPermission method. Request code 7 ties the request to its result.
 */
final class ImagesFragmentPermissionsDispatcher {
    private static final int REQUEST_LOADIMAGES = 7;
    /**
     * Both permissions must already be held for an immediate load; if either is missing, both are
     * requested.
     */
    private static final String[] PERMISSION_LOADIMAGES = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ImagesFragmentPermissionsDispatcher() {
    }

    static void loadImagesWithCheck(ImagesFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOADIMAGES)) {
            target.loadImages();
        } else {
            target.requestPermissions(PERMISSION_LOADIMAGES, REQUEST_LOADIMAGES);
        }
    }

    /**
     * A denial loads nothing; the next reload (mode switch, pull to refresh) asks again.
     */
    static void onRequestPermissionsResult(ImagesFragment target, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored here.
        if (requestCode == REQUEST_LOADIMAGES) {
            // Below API 23 targets the grant results are not used; the permission is checked again.
            if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOADIMAGES)) {
                return;
            }
            // Every entry of grantResults must be granted; a single denial loads nothing.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.loadImages();
            }
        }
    }
}
