/*
 * Two rename callbacks from the presenter: one when a video's rename begins, one with the old and
 * new video and whether it worked.
 */
package com.tools.screenshot.viewer.fragments;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Video;

/**
 * The videos tab as its presenter sees it while a video is renamed.
 */
interface ViewerListView {

    void onRenamingStarted(@NonNull Video from);

    /**
     * @param success false when the move failed, for example because the new name was taken
     */
    void onRenameCompleted(@NonNull Video from, @NonNull Video to, boolean success);
}
