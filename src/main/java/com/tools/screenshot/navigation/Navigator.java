/*
 * Launches the merge, playback and trim screens by asking IntentFactory's static methods for an
 * intent and starting it from the given Activity, Fragment or Context. The merge methods launch
 * only when the intent is non-null and the host can still start it. The image variants use
 * startActivityForResult, so reqCode comes back to the caller's onActivityResult.
 */
package com.tools.screenshot.navigation;

import ab.utils.ActivityUtils;
import ab.utils.FragmentUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.domainmodel.Video;

public class Navigator {

    private final IntentFactory intentFactory;

    Navigator(IntentFactory intentFactory) {
        this.intentFactory = intentFactory;
    }

    /**
     * Skips the launch when either the context or the intent is null, so the mergeVideo overloads
     * need no checks of their own.
     */
    private static void startActivitySafely(Context current, Intent intent) {
        if (current != null && intent != null) {
            current.startActivity(intent);
        }
    }

    public void mergeImage(Activity activity, Image image, int reqCode) {

        Intent intent = IntentFactory.mergeImageIntent(activity, image);
        if (ActivityUtils.isActive(activity) && intent != null) {
            activity.startActivityForResult(intent, reqCode);
        }
    }

    public void mergeImages(Fragment fragment, Image[] images, int reqCode) {

        if (fragment != null) {

            Intent intent = IntentFactory.mergeImagesIntent(fragment.getActivity(), images);
            if (FragmentUtils.isAttached(fragment) && intent != null) {
                fragment.startActivityForResult(intent, reqCode);
            }
        }
    }

    public void mergeVideo(Context current, Video video) {
        // Converts the video's file to a file-scheme Uri and reuses the Uri overload.
        mergeVideo(current, Uri.fromFile(video.getFile()));
    }

    public void mergeVideo(Context current, Uri data) {
        startActivitySafely(current, IntentFactory.mergeVideosIntent(current, data));
    }

    public void play(Context context, Video video) {
        Intent intent = IntentFactory.videoPlayerIntent(context, video);
        context.startActivity(intent);
    }

    public void trim(Context context, Uri uri) {
        Intent intent = IntentFactory.trimVideoIntent(context, uri);
        context.startActivity(intent);
    }
}
