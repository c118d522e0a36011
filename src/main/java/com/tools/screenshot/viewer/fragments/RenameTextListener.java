/*
 * Receives the text from the rename dialog for one video. Cancelling logs an analytics event; a
 * new name is turned into a target file by FileUtils.getNewFile and handed to
 * VideosFragmentPresenter.renameVideo.
 */
package com.tools.screenshot.viewer.fragments;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.utils.FileUtils;

import java.io.File;

import timber.log.Timber;

final class RenameTextListener implements EnterTextDialog.TextListener {
	final VideosFragmentPresenter presenter;
	final String originalName;
	final Video video;

	RenameTextListener(VideosFragmentPresenter presenter, String originalName, Video video) {
		this.presenter = presenter;
		this.originalName = originalName;
		this.video = video;
	}

	@Override public final void onCancelled() {
		presenter.analytics.logCancelEvent("rename_video");
	}

	@Override public final void onEntered(@NonNull String text) {
		// This is a case-sensitive exact match, so entering the same name only logs and starts no
		// rename, while changing only the letter case does rename.
		if (text.equals(originalName)) {
			Timber.d("from=%s and to=%s names are same", originalName, text);
		} else {
			File to = FileUtils.getNewFile(video.getFile(), text);
			Video toVideo = new Video(to);
			presenter.renameVideo(video, toVideo);
		}
	}
}
