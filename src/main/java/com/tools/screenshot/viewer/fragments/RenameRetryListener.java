/*
 * Click handler for retrying a rename: it keeps the source and target Video of the failed attempt
 * and, on click, passes them to the fragment's presenter again.
 */
package com.tools.screenshot.viewer.fragments;

import android.view.View;

import com.tools.screenshot.domainmodel.Video;

/**
 * The "try once more" action of a failed rename: starts the same rename again.
 */
final class RenameRetryListener implements View.OnClickListener {
    private final VideosFragment fragment;
    private final Video from;
    private final Video to;

    private RenameRetryListener(VideosFragment fragment, Video from, Video to) {
        this.fragment = fragment;
        this.from = from;
        this.to = to;
    }

    static View.OnClickListener create(VideosFragment fragment, Video from, Video to) {
        return new RenameRetryListener(fragment, from, to);
    }

    @Override
    public void onClick(View view) {
        // The presenter is read at click time, so the retry goes through whatever presenter the
        // fragment holds then.
        fragment.presenter.renameVideo(from, to);
    }
}
