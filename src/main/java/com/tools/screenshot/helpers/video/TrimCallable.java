/*
 * Trims a video between two second offsets into a new file beside the source, then registers that
 * file as a Video. Two editors are available, and the handler's fileGenerator supplies the output
 * name. It returns null if neither editor succeeds.
 */
package com.tools.screenshot.helpers.video;

import app.mp4.parser.video.editor.TrimOperationInput;
import ab.utils.VersionUtils;

import android.content.Context;

import com.tools.screenshot.domainmodel.Video;

import java.io.File;
import java.util.concurrent.Callable;

import timber.log.Timber;

final class TrimCallable implements Callable {
    private final VideoActionHandler handler;
    private final long startSecs;
    private final Context context;
    private final long stopSecs;
    private final Video video;

    private TrimCallable(VideoActionHandler handler, Video video, long startSecs, long stopSecs, Context context) {
        this.handler = handler;
        this.video = video;
        this.startSecs = startSecs;
        this.stopSecs = stopSecs;
        this.context = context;
    }

    static Callable create(VideoActionHandler handler, Video video, long startSecs, long stopSecs, Context context) {
        return new TrimCallable(handler, video, startSecs, stopSecs, context);
    }

    @Override
    public final Object call() {
        // The output goes in the same directory as the source under a newly generated name, so the
        // original file is left in place.
        String outputPath = new File(video.getFile().getParentFile(), handler.fileGenerator.newVideoName()).getAbsolutePath();
        String inputPath = video.getFile().getAbsolutePath();
        // The start and stop offsets are passed unchanged in seconds to whichever editor runs.
        TrimOperationInput input = new TrimOperationInput(inputPath, startSecs, stopSecs, outputPath);
        boolean trim;
        // MediaMuxer is tried first where available; mp4parser is the fallback
        if (VersionUtils.isJellyBeanMr2OrAbove()) {
            trim = handler.mediaMuxerEditor.trim(input);
            if (trim) {
                Timber.d("media muxer trimmed successfully for input=%s", input);
            } else {
                Timber.e("media muxer trimming failed for input=%s", input);
            }
        } else {
            Timber.d("It's not jelly bean mr2 or above, trimming video with mp4 parser library");
            // Below Android 4.3 (JELLY_BEAN_MR2), MediaMuxer is skipped by leaving trim false, so
            // the mp4parser branch below always runs.
            trim = false;
        }
        // Reached after a MediaMuxer failure or on older versions. For example, if MediaMuxer
        // returns false and mp4parser returns true, the result is still a Video.
        if (!trim) {
            trim = handler.mp4ParserEditor.trim(input);
            if (trim) {
                Timber.d("mp4 parser trimmed input=%s", input);
            } else {
                Timber.e("mp4 parser trimming failed for input=%s", input);
            }
        }
        // A Video is built from outputPath only when one of the editors reported success.
        return trim ? handler.domainModel.createVideo(context, outputPath) : null;
    }
}
