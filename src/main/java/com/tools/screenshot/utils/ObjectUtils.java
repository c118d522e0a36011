/*
 * Turns any object into its toString text, and gives the literal "null" for null.
 */
package com.tools.screenshot.utils;

public class ObjectUtils {

    private ObjectUtils() {
    }

    public static String getString(Object object) {
        return object != null ? object.toString() : "null";
    }

}
