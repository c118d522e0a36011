/*
 * Holds the player screen's dependencies and playback state outside the activity, which creates it
 * and reads and writes its fields directly. Dependencies arrive as injected fields. The activity
 * and its continuations set the media controller, retriever, saved position and playing flag, and
 * onPrepared reads them to restore playback. The view is kept behind a weak reference, so the
 * presenter does not keep the activity alive.
 */
package com.tools.screenshot.ui.player;

import ab.dialogs.RateDialogBuilder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class VideoPlayerActivityPresenter implements MediaPlayer.OnPreparedListener
{
    @Inject Analytics                           analytics;
    @Inject VideoActionHandler                  videoActionHandler;
    @Inject DomainModel                         domainModel;
    @Inject Navigator                           navigator;
    @Inject RateDialogBuilder                   rateDialogBuilder;
    @Inject RateDialogBuilder                   secondaryRateDialogBuilder;
    @Inject SafeMediaMetadataRetriever.Factory  retrieverFactory;
    /**
     * May stay null; the activity checks it before capturing and releases it in onDestroy.
     */
    @Nullable SafeMediaMetadataRetriever         retriever;

    MediaController                         mediaController;
    /**
     * Null means no saved state, and the video starts playing. A saved false keeps it paused.
     */
    Boolean                                 playingState = null;
    /**
     * -1 means no saved position, so no seek is made.
     */
    int                                     savedPosition = -1;

    final                                   WeakReference<PlayerView> view;


    static void saveState(@NonNull Bundle outState, @NonNull VideoView videoView)
    {
        // Written under the keys that loadVideo reads back.
        outState.putInt("STATE_POSITION", videoView.getCurrentPosition());
        outState.putBoolean("STATE_PLAYING", videoView.isPlaying());
    }

    static void shareVideo(@NonNull Context context, @NonNull Uri uri)
    {
        final Intent intent = IntentUtils.getShareVideoIntent(context, uri, null);
        // If no share intent can be built, nothing happens.
        if(intent != null) context.startActivity(intent);
    }


    VideoPlayerActivityPresenter(PlayerView view)
    {
        super();
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        if(view.get() != null)
        {
            view.get().showHideProgressBar(false);

            // restore previous state if applicable
            if(playingState == null || playingState) mediaPlayer.start();
            // Seeks after starting. For example, a saved state of paused at 12000 ms leaves the
            // player stopped at 12 s, and the controller shown below lets the user resume.
            if(savedPosition != -1) mediaPlayer.seekTo(savedPosition);

            // prepareVideoView sets the controller before registering this listener, so it is
            // present here unless onDestroy has already cleared it.
            mediaController.show();
        }
    }
}
