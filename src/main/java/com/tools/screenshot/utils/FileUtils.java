/*
 * File helpers for display and sharing: the name from a path, a relative last-modified string, a
 * renamed sibling that keeps the extension, a readable size, and a Uri for handing a file to other
 * apps. Null inputs give an empty string or a null Uri instead of an exception, except in
 * getFileName, which throws, and getNewFile.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.format.DateUtils;

import java.io.File;
import java.util.Locale;

import timber.log.Timber;

public class FileUtils {

    static String getFileName(File file) {
        if (file == null) {
            throw new NullPointerException("file is required");
        }

        final String filePath = file.getAbsolutePath();

        // Keeps only what follows the last separator of the absolute path, e.g.
        // /sdcard/Pictures/shot.png gives shot.png.
        return filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
    }

    @NonNull
    public static CharSequence getLastModifiedTimeString(Context context, File file) {
        CharSequence result;

        if (context == null || file == null) {
            result = "";
            Timber.e("context=%s or file=%s is null", context, file);
        } else {
            //通过文件的上次修改时间戳创建相对时间字符串
            result = DateUtils.getRelativeDateTimeString(context, file.lastModified(), DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS * 52, 0);
        }

        return result;
    }

    public static File getNewFile(File originalFile, String newName) {
        //获取文件名
        String fileName = originalFile.getName();
        //获取文件类型后缀
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        // Only the text after the last dot is kept, so renaming shot.tar.gz to x gives x.gz in the
        // same parent directory.
        return new File(originalFile.getParentFile(), String.format("%s.%s", newName, extension));
    }

    @NonNull
    public static String getSizeString(@Nullable File file) {
        String result;

        if (file == null) {
            result = "";
            Timber.e("file is null");
        } else {
            long fileSize = file.length();
            String unit = "B";

            // Each step divides by 1024 with integer truncation and moves up a unit only while the
            // quotient is non-zero. For example, 5,000,000 bytes gives 4882 KB, then 4 MB, and the
            // next quotient is 0, so the result stays 4 MB; 500 bytes stays 500 B.
            long newFileSize = fileSize / 1024L;
            if (newFileSize > 0L) {
                fileSize = newFileSize;
                unit = "KB";

                newFileSize = fileSize / 1024L;
                if (newFileSize > 0L) {
                    fileSize = newFileSize;
                    unit = "MB";

                    newFileSize = fileSize / 1024L;
                    if (newFileSize > 0L) {
                        fileSize = newFileSize;
                        unit = "GB";
                    }
                }
            }

            result = String.format(Locale.getDefault(), "%d %s", fileSize, unit);
        }

        return result;
    }

    @Nullable
    public static Uri getUri(@Nullable Context context, @Nullable File file) {
        Uri uri = null;

        if (context != null && file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    uri = FileProvider.getUriForFile(context, "com.tools.screenshot.fileprovider", file);
                    return uri;
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            uri = Uri.fromFile(file);

        }

        return uri;
    }

}
