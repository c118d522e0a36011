/*
 * Contract that EmptyListView queries to decide its visibility and to fill its message, folder row
 * and icon.
 */
package com.tools.screenshot.viewer.views;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

/**
 * What EmptyListView asks the screen it stands in: whether the list is empty, and what to show
 * then.
 */
public interface EmptyViewDetailsProvider {

    CharSequence message();

    /**
     * The folder that was searched, or null to hide the path row.
     */
    @Nullable
    CharSequence path();

    /**
     * The switch for the empty view; the other three methods supply its content.
     */
    boolean showEmptyListView();

    /**
     * Icon of the kind of item the list holds.
     */
    @DrawableRes
    int typeIcon();
}
