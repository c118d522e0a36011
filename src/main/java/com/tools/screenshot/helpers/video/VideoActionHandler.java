/*
 * Entry point for video actions. It builds Callables around its own editors, file generator and
 * domain model; some it starts on Bolts background threads, and the rest it returns to the caller
 * to run. Play and share build intents on the caller's thread. The callables reach back into this
 * object's package-private fields for the work.
 */
package com.tools.screenshot.helpers.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.ui.player.VideoPlayerActivity;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.utils.IntentUtils;

import java.util.Collection;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class VideoActionHandler {
    /**
     * These fields are package-private so the callables in this package can use them.
     */
    final VideoEditor mediaMuxerEditor;
    final FileGenerator fileGenerator;
    final VideoEditor mp4ParserEditor;
    final DomainModel domainModel;

    public VideoActionHandler(DomainModel domainModel, VideoEditor mp4ParserEditor, VideoEditor mediaMuxerEditor, FileGenerator fileGenerator) {
        this.domainModel = domainModel;
        this.mp4ParserEditor = mp4ParserEditor;
        this.mediaMuxerEditor = mediaMuxerEditor;
        this.fileGenerator = fileGenerator;
    }

    public Callable<Video> appendCallable(Context context, Collection<String> videoPathsToAppend) {
        // The callable is returned without being started. It keeps only the application context,
        // so it holds no reference to the caller's own context.
        return AppendCallable.create(this, videoPathsToAppend, context.getApplicationContext());
    }

    public void deleteAsync(Uri deleteMediaUri) {
        // The returned Task is dropped, so the caller sees neither the result nor any error.
        Task.callInBackground(DeleteUriCallable.create(this, deleteMediaUri));
    }

    public void deleteAsync(Video deleteMedia) {
        Task.callInBackground(DeleteVideoCallable.create(this, deleteMedia));
    }

    public Task<Video> getVideo(Context context, Uri videoUri) {
        // The lookup runs in the background, and the caller reads the Video from the returned
        // Task.
        return Task.callInBackground(GetVideoCallable.create(this, context.getApplicationContext(), videoUri));
    }

    public void play(Context context, Video video) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // A file URI with the MP4 MIME type is handed to VideoPlayerActivity.
        intent.setDataAndType(Uri.fromFile(video.getFile()), IntentUtils.MIME_TYPE_VIDEO_MP4);
        context.startActivity(intent);
    }

    public Task<Void> renameAsync(Video fromVideo, Video toVideo) {
        return Task.callInBackground(RenameCallable.create(this, fromVideo, toVideo));
    }

    public void share(Context context, Video video) {
        // A null context or video is logged and ignored instead of throwing.
        if (context == null || video == null) {
            Timber.e("context or video is null");
            return;
        }
        final Uri videoUri = Uri.fromFile(video.getFile());
        final Intent shareVideoIntent = IntentUtils.getShareVideoIntent(context, videoUri, null);
        IntentUtils.start(context, shareVideoIntent);
    }

    public Callable<Video> trimCallable(Context context, Video video, long startSecs, long stopSecs) {
        // Like appendCallable, this returns an unstarted Callable that the caller must run.
        return TrimCallable.create(this, video, startSecs, stopSecs, context.getApplicationContext());
    }
}
