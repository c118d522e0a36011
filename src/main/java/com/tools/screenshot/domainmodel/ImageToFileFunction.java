/*
 * Maps an Image to the File it already is, via ImageRepository.toFile, so image collections can be
 * handed to file-deletion helpers.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.Function;

final class ImageToFileFunction
    implements Function
{
    static final Function INSTANCE = new ImageToFileFunction();

    private ImageToFileFunction() { }

    @Override
    public final Object apply(final Object input) {
        return ImageRepository.toFile((Image) input);
    }
}
