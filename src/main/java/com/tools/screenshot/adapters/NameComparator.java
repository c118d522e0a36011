/*
 * Singleton raw comparator that orders list items by case-insensitive image name through
 * ImageItem.compareName; both arguments must be ImageItem.
 */
package com.tools.screenshot.adapters;

import com.mikepenz.fastadapter.IItem;

import java.util.Comparator;

final class NameComparator implements Comparator {

    static final Comparator INSTANCE = new NameComparator();

    private NameComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ImageItem.compareName((IItem) lhs, (IItem) rhs);
    }
}
