/*
 * Shows the saved videos in a grid, one column in portrait and two in landscape, with
 * pull-to-refresh, a sort menu, tap to play, a long-press action menu and undoable delete.
 * onCreate injects the presenter and starts a loader. Its results, including reloads forced in
 * onResume, reach updateItems, which reconciles them with the rows already shown instead of
 * replacing the list. The presenter reports renames back through onRenamingStarted and
 * onRenameCompleted, which toggle the row's progress bar, and UndoHelper calls commitRemove once a
 * removal is final. Loader, rename and removal callbacks do nothing unless the fragment is still
 * attached.
 */
package com.tools.screenshot.viewer.fragments;

import ab.utils.FragmentUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.UndoHelper;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.viewer.DaggerViewerComponent;
import com.tools.screenshot.viewer.views.EmptyListView;
import com.tools.screenshot.viewer.views.EmptyViewDetailsProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class VideosFragment extends Fragment
		implements LoaderManager.LoaderCallbacks<List<IItem>>,
		FastAdapter.OnClickListener<IItem>, FastAdapter.OnLongClickListener<IItem>,
		UndoHelper.UndoListener<IItem>, ViewerListView, EmptyViewDetailsProvider {
	private static final int VIDEOS_LOADER_ID = 1;
	private static final int SWIPE_REFRESH_LAYOUT_DISTANCE_TO_TRIGGER_SYNC = 320;
	/**
	 * The presenter is created with the fragment, but its injected fields stay null until onCreate
	 * runs the Dagger injection; it holds this fragment only weakly.
	 */
	final VideosFragmentPresenter presenter = new VideosFragmentPresenter(this);
	@BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
	@BindView(R.id.root) ViewGroup viewGroupRoot;
	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.view_empty_list) EmptyListView emptyListView;
	@BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * The loader is kept so that onResume can force a reload on every resume.
	 */
	Loader<List<IItem>> loader;
	FastItemAdapter<IItem> adapter;
	UndoHelper<IItem> undoHelper;

	/**
	 * Scans the rows in order and matches by file equality. It returns the first match, or null
	 * when the view has not been created yet or no row holds that file.
	 */
	@Nullable
	private VideoItem findVideoItem(Video video) {
		VideoItem videoItem = null;
		if (adapter != null) {
			List<IItem> videosInView = adapter.getAdapterItems();
			for (IItem videoItemInView : videosInView) {
				if (videoItemInView instanceof VideoItem) {
					if (((VideoItem) videoItemInView).video.getFile().equals(video.getFile())) {
						videoItem = (VideoItem) videoItemInView;
						break;
					}
				}
			}
		}
		return videoItem;
	}

	/**
	 * Reconciles loaded items with the rows in the adapter. Each loaded VideoItem whose video
	 * equals a shown one is removed from the loaded list, so the list passed in is changed. Shown
	 * rows with no match are deleted, and what is left of the loaded list is appended. For
	 * example, rows {A, B} and loaded {B, C}: A is deleted, B stays as the existing row, and C is
	 * added, giving rows {B, C}.
	 */
	private void updateItems(List<IItem> videos) {
		// if swipeRefreshLayout is refreshing set refreshing to false
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
		if (adapter != null) {
			List<IItem> videosInView = adapter.getAdapterItems();
			// An empty load clears every row, including rows that are not VideoItems.
			if (videos.isEmpty()) {
				if (!videosInView.isEmpty()) {
					adapter.removeItemRange(0, videosInView.size());
				}
			} else {
				Set<IItem> videosToDelete = new HashSet<>();
				for (IItem videoItemInView : videosInView) {
					if (videoItemInView instanceof VideoItem) {
						boolean existsInDatabase = false;
						Iterator<IItem> iterator = videos.iterator();
						while (iterator.hasNext()) {
							IItem videoItemInDatabase = iterator.next();
							if (videoItemInDatabase instanceof VideoItem) {
								existsInDatabase =
										((VideoItem) videoItemInView).video.equals(((VideoItem) videoItemInDatabase).video);
								if (existsInDatabase) {
									iterator.remove();
									/*
									 * if video item already exists in recycler view
									 * remove it so that it is not added again
									 */
									break;
								}
							}
						}
						// if item has no counterpart in the loaded list, remove it.
						if (!existsInDatabase) {
							videosToDelete.add(videoItemInView);
						}
					}
				}
				for (IItem videoItemToDelete : videosToDelete) {
					// Each position is looked up just before its removal, so earlier removals
					// cannot leave it stale.
					adapter.remove(adapter.getPosition(videoItemToDelete));
				}
				for (IItem videoItemToAdd : videos) {
					adapter.add(videoItemToAdd);
				}
			}
			emptyListView.update();
			// This runs only on the first load with no comparator set: it sorts newest first and
			// ticks the matching sort menu entry. Later loads keep the user's choice.
			Comparator<IItem> comparator = adapter.getItemAdapter().getComparator();
			if (comparator == null) {
				comparator = Collections.reverseOrder(VideoItem.lastModifiedComparator);
				adapter.getItemAdapter().withComparator(comparator);
				presenter.sortMenuPresenter.setChecked(comparator);
			}
		}
	}

	/**
	 * UndoHelper calls this when the undo chance has passed, and each removed video is deleted in
	 * the background. If the fragment is detached by then, nothing is deleted.
	 */
	@Override public void commitRemove(Set<Integer> positions,
									   ArrayList<FastAdapter.RelativeInfo<IItem>> removed) {
		if (FragmentUtils.isAttached(this)) {
			for (FastAdapter.RelativeInfo<IItem> relativeInfo : removed) {
				if (relativeInfo.item instanceof VideoItem) {
					presenter.videoActionHandler.deleteAsync(((VideoItem) relativeInfo.item).video);
				} else {
					Timber.e("illegal item type, must be an instance of VideoItem");
				}
			}
			emptyListView.update();
		}
	}

	@Override public CharSequence message() {
		return getString(R.string.no_videos_found);
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.videos);
	}

	/**
	 * Returns false for items that are not VideoItems, so the adapter treats the click as
	 * unhandled.
	 */
	@Override public boolean onClick(View view, IAdapter<IItem> adapter,
																	 IItem item, int position) {
		boolean handled = false;
		if (item instanceof VideoItem) {
			presenter.videoActionHandler.play(view.getContext(), ((VideoItem) item).video);
			presenter.analytics.logPlayVideoEvent("videos_screen");
			handled = true;
		}
		return handled;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Injection must come first, because the next lines use sortMenuPresenter and analytics,
		// which are null until then. setProvider lets the sort menu ask the presenter for the
		// name, size and time comparators.
		DaggerViewerComponent.builder()
				.applicationModule(new ApplicationModule(getActivity()))
				.build()
				.inject(presenter);
		presenter.sortMenuPresenter.setProvider(presenter);
		presenter.analytics.logContentView("screen", "videos");
		// initLoader reuses an existing loader with this id instead of creating a new one.
		loader = getLoaderManager().initLoader(VIDEOS_LOADER_ID, null, this);
	}

	@Override
	public android.support.v4.content.Loader<List<IItem>> onCreateLoader(int id, Bundle args) {
		// Returns null for any id other than VIDEOS_LOADER_ID. The load task receives the
		// application context rather than the activity.
		Loader<List<IItem>> loader = null;
		switch (id) {
			case VIDEOS_LOADER_ID: {
				Context applicationContext = getActivity().getApplicationContext();
				loader = new CallableLoader<>(getActivity(),
						new VideoItemsLoadTask(presenter, applicationContext));
				break;
			}
		}
		return loader;
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		presenter.sortMenuPresenter.inflate(getActivity(), inflater, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Nullable
	@SuppressLint("PrivateResource")
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_videos, container, false);
		ButterKnife.bind(this, view);
		Context context = recyclerView.getContext();
		Resources resources = context.getResources();
		boolean isPortrait =
				resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		// The decoration and the layout manager must share this span count, or last-column
		// detection in SpacingItemDecoration will not match the real layout.
		int spanCount = isPortrait ? 1 : 2;
		// This converts 16dp to pixels; at density 2.0, for example, it gives 32 px.
		int spacing = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, resources.getDisplayMetrics());
		recyclerView.addItemDecoration(new SpacingItemDecoration(spanCount, spacing));
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter = new VideoFastItemAdapter();
		recyclerView.setAdapter(adapter.withOnClickListener(this).withOnLongClickListener(this));
		undoHelper = new UndoHelper<>(adapter, this);
		swipeRefreshLayout.setDistanceToTriggerSync(SWIPE_REFRESH_LAYOUT_DISTANCE_TO_TRIGGER_SYNC);
		swipeRefreshLayout.setColorSchemeColors(UIUtils.getThemeColor(getActivity(), R.attr.colorAccent));
		// The spinner shows until the first load arrives, and updateItems switches it off.
		swipeRefreshLayout.setRefreshing(true);
		SwipeRefreshLayout.OnRefreshListener onRefreshListener = VideosRefreshListener.create(this);
		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		emptyListView.setProvider(this);
		return view;
	}

	@Override
	public void onDestroy() {
		presenter.sortMenuPresenter.destroy();
		super.onDestroy();
	}

	@Override public void onLoadFinished(android.support.v4.content.Loader<List<IItem>> loader,
										 List<IItem> items) {
		if (FragmentUtils.isAttached(this)) {
			updateItems(items);
		}
	}

	@Override
	public void onLoaderReset(Loader<List<IItem>> loader) {
		if (FragmentUtils.isAttached(this)) {
			// A reset loader no longer holds data, so the rows are cleared by reconciling against
			// an empty list.
			updateItems(new ArrayList<IItem>());
		}
	}

	@Override
	public boolean onLongClick(View view, IAdapter<IItem> adapter,
																IItem item, int position) {
		boolean handled = false;
		if (item instanceof VideoItem) {
			PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
			popupMenu.inflate(R.menu.actions_video);
			PopupMenu.OnMenuItemClickListener menuItemClickListener =
					VideoMenuItemListener.create(this, item);
			popupMenu.setOnMenuItemClickListener(menuItemClickListener);
			popupMenu.show();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (adapter != null) {
			// A null comparator means the item was not a sort entry, so the click falls through to
			// super.
			Comparator<IItem> comparator =
					presenter.sortMenuPresenter.handleMenuItemClick(item);
			if (comparator != null) {
				adapter.getItemAdapter().withComparator(comparator);
				handled = true;
			}
		}
		// pass the selection to super if it is not handled by sortMenuPresenter
		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onRenameCompleted(@NonNull Video from, @NonNull Video to, boolean success) {
		if (FragmentUtils.isAttached(this)) {
			// On success, the existing Video object gets the new file in place and the row is
			// rebound to hide its progress bar. On failure, a snackbar offers to retry the same
			// from/to rename.
			if (success) {
				VideoItem item = findVideoItem(from);
				if (item != null) {
					item.renaming = false;
					File newFile = to.getFile();
					item.video.setFile(newFile);
					adapter.notifyAdapterItemChanged(adapter.getAdapterPosition(item));
				} else {
					Timber.e("from video could not be found in item list");
				}
			} else {
				Snackbar.make(coordinatorLayout, R.string.op_failed_try_again, Snackbar.LENGTH_SHORT)
						.setAction(getString(R.string.try_once_more),
							RenameRetryListener.create(this, from, to)
						)
						.show();
			}
		}
	}

	@Override
	public void onRenamingStarted(@NonNull Video from) {
		if (FragmentUtils.isAttached(this)) {
			VideoItem item = findVideoItem(from);
			if (item != null) {
				item.renaming = true;
				adapter.notifyAdapterItemChanged(adapter.getAdapterPosition(item));
			} else {
				Timber.e("from video could not be found in item list");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so files added or removed while away show up; loader is
		// already set because onCreate runs before onResume.
		loader.forceLoad();
	}

	@Override
	public CharSequence path() {
		return presenter.settings.saveLocation();
	}

	@Override
	public boolean showEmptyListView() {
		// Also returns true before onCreateView has built the adapter.
		return adapter == null || adapter.getItemCount() == 0;
	}

	@Override
	public int typeIcon() {
		return R.drawable.ic_video_library_white_24dp;
	}

	/**
	 * Every item gets top and left spacing, and only items in the last column also get right
	 * spacing, so neighbouring columns share one gap instead of two; bottom spacing is always 0.
	 * With two columns, positions 1 and 3 get right spacing; with one column, every item does.
	 */
	private static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
		private final int spanCount;
		private final int spacing;

		SpacingItemDecoration(int spanCount, int spacing) {
			this.spanCount = spanCount;
			this.spacing = spacing;
		}

		@Override
		public final void getItemOffsets(Rect outRect, View view,
																		 RecyclerView parent, RecyclerView.State state) {
			outRect.top = spacing;
			outRect.left = spacing;
			outRect.bottom = 0;
			outRect.right = 0;
			if (spanCount == 1) {
				outRect.right = spacing;
			} else {
				RecyclerView.LayoutParams layoutParams =
						(RecyclerView.LayoutParams) view.getLayoutParams();
				// The column is taken as position modulo span count, which holds while each item
				// spans exactly one column.
				int adapterPos = layoutParams.getViewAdapterPosition();
				// last column
				if (adapterPos % spanCount == spanCount - 1) {
					outRect.right = spacing;
				}
			}
		}
	}
}
