/*
 * Handles the chosen entry of a video row's popup menu. It reads the presenter, Activity and Video
 * at click time and runs the matching action through the presenter's helpers or the fragment's
 * undo helper. Each action logs one analytics event, and the method returns whether it knew the
 * id.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;

import java.util.Collections;

import org.apache.commons.io.FilenameUtils;

/**
 * The long-press menu of one video row (menu actions_video).
 */
final class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final VideosFragment fragment;
    private final IItem item;

    private VideoMenuItemListener(VideosFragment fragment, IItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    static PopupMenu.OnMenuItemClickListener create(VideosFragment fragment, IItem item) {
        return new VideoMenuItemListener(fragment, item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        VideosFragmentPresenter presenter = fragment.presenter;
        Context context = fragment.getActivity();
        // The row must be a VideoItem; any other IItem makes this cast throw a ClassCastException.
        Video video = ((VideoItem) item).video;
        int id = menuItem.getItemId();
        if (id == R.id.action_rename) {
            // Only the name before the extension is edited; RenameTextListener keeps the extension.
            String name = FilenameUtils.getBaseName(video.getFile().getName());
            // The dialog starts with the base name, so for clip.mp4 it shows clip.
            presenter.enterTextDialog.show(context, R.string.rename, name, new RenameTextListener(presenter, name, video));
            presenter.analytics.logContentView("dialog", "rename");
        } else if (id == R.id.share) {
            // The share intent comes from the presenter's intentFactory and is shown in a chooser
            // titled with the share string.
            fragment.startActivity(Intent.createChooser(presenter.intentFactory.share(video), fragment.getString(R.string.share)));
            presenter.analytics.logShareEvent("video", "videos_screen");
        } else if (id == R.id.trim) {
            VideosFragmentPresenter.startTrimActivity(fragment, video);
            presenter.analytics.logContentView("screen", "trim", "videos_screen");
        } else if (id == R.id.merge) {
            presenter.navigator.mergeVideo(context, video);
            presenter.analytics.logContentView("screen", "merge_video", "videos_screen");
        } else if (id == R.id.copy_path) {
            // The full absolute path is copied under the path label, and a short snackbar confirms
            // it.
            presenter.clipboardService.copyText(fragment.getString(R.string.path), video.getFile().getAbsolutePath());
            Snackbar.make(fragment.coordinatorLayout, R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT).show();
            presenter.analytics.logCopyEvent("video_path");
        } else if (id == R.id.delete) {
            // The row goes at once; the file is deleted in commitRemove when the undo time is up.
            fragment.undoHelper.remove(fragment.coordinatorLayout, fragment.getString(R.string.deleted),
                    fragment.getString(R.string.undo), Snackbar.LENGTH_LONG,
                    Collections.singleton(fragment.adapter.getPosition(item)));
            // The set holds the row's adapter position as looked up on this click, not when the
            // menu was built.
            presenter.analytics.logDeleteEvent("video", "videos_screen");
        } else {
            // An unknown id returns false, so the popup does not treat the click as handled.
            return false;
        }
        return true;
    }
}
