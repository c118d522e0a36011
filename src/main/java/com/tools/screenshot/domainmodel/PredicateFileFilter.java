/*
 * Adapts a Predicate to java.io.FileFilter for File.listFiles; a null predicate accepts every
 * entry, otherwise a file is accepted exactly when the predicate returns true.
 */
package com.tools.screenshot.domainmodel;

import com.android.internal.util.Predicate;

import java.io.File;
import java.io.FileFilter;

final class PredicateFileFilter
    implements FileFilter
{
    private final Predicate predicate;

    private PredicateFileFilter(final Predicate predicate) {
        this.predicate = predicate;
    }

    static FileFilter create(final Predicate predicate) {
        return new PredicateFileFilter(predicate);
    }

    @Override
    public final boolean accept(final File pathname) {
        return predicate == null || predicate.apply(pathname);
    }
}
