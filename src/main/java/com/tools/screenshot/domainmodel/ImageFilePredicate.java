/*
 * Stateless Predicate that accepts a File when ImageRepository.isImageFile recognises its
 * extension; it backs ImageRepository.imageFilter for directory listings.
 */
package com.tools.screenshot.domainmodel;

import com.android.internal.util.Predicate;

import java.io.File;

final class ImageFilePredicate
    implements Predicate
{
    static final Predicate INSTANCE = new ImageFilePredicate();

    private ImageFilePredicate() { }

    @Override
    public final boolean apply(final Object t) {
        return ImageRepository.isImageFile((File) t);
    }
}
