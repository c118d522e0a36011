/*
 * Callable that builds the video rows. It asks the presenter's domain model for the videos in the
 * folder named by the presenter's settings, and wraps each video in a VideoItem.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.domainmodel.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the videos of the save folder as list rows. The folder is read from the settings on each
 * load, so a changed save location shows on the next refresh.
 */
final class VideoItemsLoadTask implements Callable<List<IItem>> {
    private final VideosFragmentPresenter presenter;
    private final Context context;

    VideoItemsLoadTask(VideosFragmentPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Returns a list that may be changed, since VideosFragment takes rows out of it.
     */
    @Override
    public List<IItem> call() {
        List<IItem> items = new ArrayList<>();
        // One VideoItem per video, in the order getVideos returns them; with no videos the result
        // is an empty list, not null.
        for (Video video : presenter.domainModel.getVideos(context, new File(presenter.settings.saveLocation()))) {
            items.add(new VideoItem(context, video));
        }
        return items;
    }
}
