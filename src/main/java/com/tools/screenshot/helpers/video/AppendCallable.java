/*
 * Joins the videos at the given paths into a new file and registers the result as a Video. It
 * returns null when the join fails.
 */
package com.tools.screenshot.helpers.video;

import app.mp4.parser.video.editor.AppendOperationInput;

import android.content.Context;

import java.util.Collection;
import java.util.concurrent.Callable;

final class AppendCallable implements Callable {
    private final VideoActionHandler handler;
    private final Collection collection;
    private final Context context;

    private AppendCallable(VideoActionHandler handler, Collection collection, Context context) {
        this.handler = handler;
        this.collection = collection;
        this.context = context;
    }

    static Callable create(VideoActionHandler handler, Collection collection, Context context) {
        return new AppendCallable(handler, collection, context);
    }

    @Override
    public final Object call() {
        // A fresh output path is generated before appending, so each run writes a new file.
        String absolutePath = handler.fileGenerator.generateVideoFile().getAbsolutePath();
        // Only when mp4parser reports success is the output turned into a Video through the domain
        // model.
        return handler.mp4ParserEditor.append(new AppendOperationInput(collection, absolutePath))
                ? handler.domainModel.createVideo(context, absolutePath)
                : null;
    }
}
