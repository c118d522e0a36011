package com.tools.screenshot.viewer.fragments;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

/**
 * The adapter of the videos list.
 */
final class VideoFastItemAdapter extends FastItemAdapter<IItem> {
}
