/*
 * Maps each File to an Image built from it; the input must be a File, otherwise the cast throws
 * ClassCastException, and the single shared instance holds no state.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.Function;

import java.io.File;

final class FileToImageFunction
    implements Function
{
    static final Function INSTANCE = new FileToImageFunction();

    private FileToImageFunction() { }

    @Override
    public final Object apply(final Object input) {
        return new Image((File) input);
    }
}
