/*
 * Rate prompt at the end of playback: on completion the listener finds the video view's Activity.
 * Only if ActivityUtils.isActive returns true for it does the listener show the presenter's rate
 * dialog and log the view through the presenter's analytics.
 */
package com.tools.screenshot.ui.player;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

/**
 * When a video has played to its end, asks the user to rate the app.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Held strongly; its rateDialogBuilder and analytics are read only when playback completes.
     */
    private final VideoPlayerActivityPresenter presenter;
    /**
     * Weak, so the player's listener does not keep a closed screen alive.
     */
    private final WeakReference<VideoView> videoViewRef;

    private VideoCompletionListener(VideoPlayerActivityPresenter presenter, VideoView videoView) {
        this.presenter = presenter;
        this.videoViewRef = new WeakReference<>(videoView);
    }

    static MediaPlayer.OnCompletionListener create(VideoPlayerActivityPresenter presenter, VideoView videoView) {
        return new VideoCompletionListener(presenter, videoView);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        VideoView videoView = videoViewRef.get();
        // A cleared reference, or a view context that is not itself an Activity (such as a
        // wrapper), skips the prompt without any log.
        if (videoView != null && videoView.getContext() instanceof Activity) {
            Activity activity = (Activity) videoView.getContext();
            if (ActivityUtils.isActive(activity)) {
                presenter.rateDialogBuilder.buildForcibly(activity).show();
                // Logged only after the dialog was shown, so skipped prompts are not counted.
                presenter.analytics.logContentView("dialog", "rate_dialog", "player");
            }
        }
    }
}
