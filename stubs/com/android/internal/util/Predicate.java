package com.android.internal.util;

/**
 * Replacement for the framework's hidden Predicate interface, which android-all 15 no longer
 * has. The domain model and CollectionUtils filter files and list elements with it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
