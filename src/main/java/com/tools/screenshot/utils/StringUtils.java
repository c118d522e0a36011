/*
 * Null-tolerant emptiness check for any CharSequence, such as a String or an Editable.
 */
package com.tools.screenshot.utils;

import android.support.annotation.Nullable;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "". Blank text such as " " is not empty.
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
