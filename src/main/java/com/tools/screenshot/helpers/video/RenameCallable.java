/*
 * Moves one video's file to another video's location through the domain model. It returns no
 * value, which matches the Task<Void> in VideoActionHandler.
 */
package com.tools.screenshot.helpers.video;

import com.tools.screenshot.domainmodel.Video;

import java.io.IOException;
import java.util.concurrent.Callable;

final class RenameCallable implements Callable {
    private final VideoActionHandler handler;
    private final Video from;
    private final Video to;

    private RenameCallable(VideoActionHandler handler, Video from, Video to) {
        this.handler = handler;
        this.from = from;
        this.to = to;
    }

    static Callable create(VideoActionHandler handler, Video from, Video to) {
        return new RenameCallable(handler, from, to);
    }

    @Override
    public final Object call() throws IOException {
        // An IOException from the move propagates out of call(), so it reaches the Task as its
        // error.
        handler.domainModel.move(from, to);
        return null;
    }
}
