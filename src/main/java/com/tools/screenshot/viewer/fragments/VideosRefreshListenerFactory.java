package com.tools.screenshot.viewer.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the videos list: loads the folder again.
 */
final class VideosRefreshListenerFactory implements SwipeRefreshLayout.OnRefreshListener {
    private final VideosFragment fragment;

    private VideosRefreshListenerFactory(VideosFragment fragment) {
        this.fragment = fragment;
    }

    static SwipeRefreshLayout.OnRefreshListener create(VideosFragment fragment) {
        return new VideosRefreshListenerFactory(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.loader.forceLoad();
    }
}
