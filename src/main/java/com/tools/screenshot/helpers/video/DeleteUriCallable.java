/*
 * Deletes a video by its URI through the handler's domain model, for use as a background task.
 */
package com.tools.screenshot.helpers.video;

import android.net.Uri;

import java.util.concurrent.Callable;

final class DeleteUriCallable implements Callable {
    private final VideoActionHandler handler;
    private final Uri uri;

    private DeleteUriCallable(VideoActionHandler handler, Uri uri) {
        this.handler = handler;
        this.uri = uri;
    }

    static Callable create(VideoActionHandler handler, Uri uri) {
        return new DeleteUriCallable(handler, uri);
    }

    @Override
    public final Object call() {
        // The result of deleteVideo is returned unchanged as the task result.
        return handler.domainModel.deleteVideo(uri);
    }
}
