/*
 * Null-safe emptiness check for arrays: null and zero-length arrays both count as empty.
 */
package com.tools.screenshot.utils;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

}
