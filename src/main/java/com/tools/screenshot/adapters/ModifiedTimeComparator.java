/*
 * Singleton raw comparator that orders list items by their image's last-modified time through
 * ImageItem.compareLastModified; both arguments must be ImageItem.
 */
package com.tools.screenshot.adapters;

import com.mikepenz.fastadapter.IItem;

import java.util.Comparator;

final class ModifiedTimeComparator implements Comparator {

    static final Comparator INSTANCE = new ModifiedTimeComparator();

    private ModifiedTimeComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ImageItem.compareLastModified((IItem) lhs, (IItem) rhs);
    }
}
