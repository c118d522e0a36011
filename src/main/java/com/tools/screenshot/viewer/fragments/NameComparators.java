/*
 * Holder of the video list's name comparator, a VideoItem method reference created once at class
 * load.
 */
package com.tools.screenshot.viewer.fragments;

import com.mikepenz.fastadapter.IItem;

import java.util.Comparator;

/**
 * Videos by file name, ignoring case. One shared instance, since the sort menu finds the checked
 * item by comparing comparators.
 */
final class NameComparators {

    static final Comparator<IItem> comparator = VideoItem::compareByName;

    private NameComparators() {
    }
}
