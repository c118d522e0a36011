/*
 * Carries the injected services of the videos screen and acts on its behalf. renameVideo marks the
 * row busy, starts an asynchronous rename and hands the result to RenameContinuation on the UI
 * thread, and the three sortBy methods give the sort menu the VideoItem comparators. The injection
 * in VideosFragment.onCreate fills the fields, so they are null before it runs.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import bolts.Continuation;
import bolts.Task;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.clipboard.ClipboardService;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.ui.activities.TrimVideoActivity;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import java.lang.ref.WeakReference;
import java.util.Comparator;

import javax.inject.Inject;

public class VideosFragmentPresenter implements SortMenuPresenter.ComparatorProvider<IItem> {
	/**
	 * A weak reference is used, so the presenter alone does not keep the fragment reachable.
	 */
	final WeakReference<ViewerListView> viewRef;
	@Inject VideoSettings settings;
	@Inject DomainModel domainModel;
	@Inject Analytics analytics;
	@Inject VideoActionHandler videoActionHandler;
	@Inject EnterTextDialog enterTextDialog;
	@Inject ClipboardService clipboardService;
	@Inject SortMenuPresenter<IItem> sortMenuPresenter;
	@Inject Navigator navigator;
	@Inject IntentFactory intentFactory;

	VideosFragmentPresenter(@NonNull ViewerListView view) {
		viewRef = new WeakReference<>(view);
	}

	static void startTrimActivity(Fragment fragment, Video video) {
		Intent intent = TrimVideoActivity
				.intentStart(fragment.getActivity(), Uri.fromFile(video.getFile()));
		fragment.startActivity(intent);
	}

	final void renameVideo(Video from, Video to) {
		viewRef.get().onRenamingStarted(from);
		// The continuation runs on Task.UI_THREAD_EXECUTOR so it may touch views. The analytics
		// event is logged as soon as the rename starts, not when it ends.
		Continuation continuation =
				RenameContinuation.create(this, from, to);
		videoActionHandler.renameAsync(from, to)
				.continueWith(continuation, Task.UI_THREAD_EXECUTOR);
		analytics.logRenameEvent("video");
	}

	@Override
	public Comparator<IItem> sortByName() {
		return VideoItem.nameComparator;
	}

	@Override
	public Comparator<IItem> sortBySize() {
		return VideoItem.sizeComparator;
	}

	@Override
	public Comparator<IItem> sortByTime() {
		// Sorts ascending by last-modified time; the fragment's default sort is the reverse of
		// this.
		return VideoItem.lastModifiedComparator;
	}
}
