/*
 * Singleton raw comparator that orders list items by image file size through
 * ImageItem.compareSize; both arguments must be ImageItem.
 */
package com.tools.screenshot.adapters;

import com.mikepenz.fastadapter.IItem;

import java.util.Comparator;

final class SizeComparator implements Comparator {

    static final Comparator INSTANCE = new SizeComparator();

    private SizeComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ImageItem.compareSize((IItem) lhs, (IItem) rhs);
    }
}
