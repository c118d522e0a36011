/*
 * Callbacks the player's presenter and its continuations use to drive the screen, reached through
 * a reference that may be empty.
 */
package com.tools.screenshot.ui.player;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * The video player screen as its presenter and background steps see it.
 */
interface PlayerView {

    void showHideProgressBar(boolean show);

    /**
     * The video could not be read; the screen closes.
     */
    void onLoadingVideoFailed();

    void onFrameSaved(@NonNull File image);

    /**
     * Hands the video to the video view once it is known to be readable.
     */
    void prepareVideoView();

    void updateTitle(@NonNull CharSequence title);

    /**
     * Takes an ActivityInfo.SCREEN_ORIENTATION_* constant, as LoadVideoContinuation passes.
     */
    void setRequestedOrientation(int orientation);
}
