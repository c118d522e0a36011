package com.tools.screenshot.viewer.fragments;

import com.mikepenz.fastadapter.IItem;

import java.util.Comparator;

/**
 * Smallest video first. One shared instance, since the sort menu finds the checked item by
 * comparing comparators.
 */
final class SizeComparators {

    static final Comparator<IItem> comparator = VideoItem::compareBySize;

    private SizeComparators() {
    }
}
