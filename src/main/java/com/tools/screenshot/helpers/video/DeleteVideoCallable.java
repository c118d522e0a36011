/*
 * Deletes a given Video through the handler's domain model, for use as a background task.
 */
package com.tools.screenshot.helpers.video;

import com.tools.screenshot.domainmodel.Video;

import java.util.concurrent.Callable;

final class DeleteVideoCallable implements Callable {
    private final VideoActionHandler handler;
    private final Video video;

    private DeleteVideoCallable(VideoActionHandler handler, Video video) {
        this.handler = handler;
        this.video = video;
    }

    static Callable create(VideoActionHandler handler, Video video) {
        return new DeleteVideoCallable(handler, video);
    }

    @Override
    public final Object call() {
        // The domain model's delete result is passed back as the task result.
        return handler.domainModel.delete(video);
    }
}
