/*
 * Opens an image on a plain click by delegating to ImagesAdapter.viewItem. That method returns
 * false for rows that are not ImageItem, so the click stays unhandled.
 */
package com.tools.screenshot.adapters;

import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

final class ViewClickListener implements FastAdapter.OnClickListener {
    private final ImagesAdapter.Listener listener;

    ViewClickListener(ImagesAdapter.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onClick(View v, IAdapter adapter, IItem item, int position) {
        return ImagesAdapter.viewItem(this.listener, item);
    }
}
