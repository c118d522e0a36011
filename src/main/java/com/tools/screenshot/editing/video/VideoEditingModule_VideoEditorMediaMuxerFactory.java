/*
 * Supplies the VideoEditor from VideoEditingModule's static videoEditorMediaMuxer method. get
 * calls that method again on every request and throws a NullPointerException if it returns null.
 * Any single-instance caching comes from the caller, such as the DoubleCheck wrapper in
 * DaggerHelperComponent.
 */
package com.tools.screenshot.editing.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoEditingModule_VideoEditorMediaMuxerFactory implements Factory<VideoEditor> {
    private final VideoEditingModule module;

    public VideoEditingModule_VideoEditorMediaMuxerFactory(VideoEditingModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<VideoEditor> create(VideoEditingModule module) {
        return new VideoEditingModule_VideoEditorMediaMuxerFactory(module);
    }

    public static VideoEditor proxyVideoEditorMediaMuxer(VideoEditingModule instance) {
        return VideoEditingModule.videoEditorMediaMuxer();
    }

    @Override
    public final VideoEditor get() {
        return Preconditions.checkNotNull(VideoEditingModule.videoEditorMediaMuxer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
