/*
 * Looks up the Video for a URI through the handler's domain model, so the query can run on a
 * background thread.
 */
package com.tools.screenshot.helpers.video;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.Callable;

final class GetVideoCallable implements Callable {
    private final VideoActionHandler handler;
    private final Context context;
    private final Uri uri;

    private GetVideoCallable(VideoActionHandler handler, Context context, Uri uri) {
        this.handler = handler;
        this.context = context;
        this.uri = uri;
    }

    static Callable create(VideoActionHandler handler, Context context, Uri uri) {
        return new GetVideoCallable(handler, context, uri);
    }

    @Override
    public final Object call() {
        // The stored context is the application context supplied by VideoActionHandler.getVideo.
        return handler.domainModel.getVideo(context, uri);
    }
}
