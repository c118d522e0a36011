/*
 * Adapts VideoDao's lookup to the untyped Function interface: the argument is cast to File, turned
 * into a file URI and resolved, returning null when VideoDao finds no video.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.Function;

import android.content.Context;
import android.net.Uri;

import java.io.File;

final class FileToVideoFunction implements Function {
    private final VideoDao videoDao;
    private final Context context;

    private FileToVideoFunction(VideoDao videoDao, Context context) {
        this.videoDao = videoDao;
        this.context = context;
    }

    static Function create(VideoDao videoDao, Context context) {
        return new FileToVideoFunction(videoDao, context);
    }

    @Override
    public final Object apply(Object file) {
        // Throws ClassCastException when given anything but a File.
        return videoDao.getVideo(Uri.fromFile((File) file));
    }
}
