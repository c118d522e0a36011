/*
 * Swipe-to-refresh listener, made only through create, that holds the fragment it was built for.
 */
package com.tools.screenshot.viewer.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the videos list: loads the folder again.
 */
final class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final VideosFragment fragment;

    private VideosRefreshListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    static SwipeRefreshLayout.OnRefreshListener create(VideosFragment fragment) {
        return new VideosRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // forceLoad reloads even when data is already present; loader is read on each pull, so it
        // must be set before the first one.
        fragment.loader.forceLoad();
    }
}
