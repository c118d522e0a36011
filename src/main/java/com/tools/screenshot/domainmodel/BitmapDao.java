/*
 * Writes a Bitmap to a file at full quality, creating the parent directories first; the class also
 * keeps the screenshot settings and file helper it receives when the module builds it.
 */
package com.tools.screenshot.domainmodel;

import android.graphics.Bitmap;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import timber.log.Timber;

final class BitmapDao {
    final ScreenshotSettings screenshotSettings;
    private final FileHelper fileDao;

    BitmapDao(FileHelper fileDao, ScreenshotSettings screenshotSettings) {
        this.fileDao = fileDao;
        this.screenshotSettings = screenshotSettings;
    }

    /**
     * If the parent directories can't be created, the failure is only logged, so a missing parent
     * then shows up as the FileNotFoundException from opening the stream. The method returns
     * whatever Bitmap.compress reports, and the finally block closes the stream even when compress
     * throws.
     */
    static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, File output)
            throws FileNotFoundException {
        try {
            FileUtils.forceMkdirParent(output);
        } catch (IOException e) {
            Timber.e(e);
        }
        FileOutputStream stream = new FileOutputStream(output);
        try {
            // Quality 100 is the maximum; lossless formats such as PNG ignore it.
            boolean result = bitmap.compress(format, 100, stream);
            Timber.d("bitmap=%s format=%s output=%s result=%b", bitmap, format, output, result);
            return result;
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }
}
