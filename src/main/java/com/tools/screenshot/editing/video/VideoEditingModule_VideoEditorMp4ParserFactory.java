/*
 * Supplies the VideoEditor from VideoEditingModule's static videoEditorMp4Parser method. get calls
 * that method again on every request and throws a NullPointerException if it returns null. Any
 * single-instance caching comes from the caller, such as the DoubleCheck wrapper in
 * DaggerHelperComponent.
 */
package com.tools.screenshot.editing.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoEditingModule_VideoEditorMp4ParserFactory implements Factory<VideoEditor> {
    private final VideoEditingModule module;

    public VideoEditingModule_VideoEditorMp4ParserFactory(VideoEditingModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<VideoEditor> create(VideoEditingModule module) {
        return new VideoEditingModule_VideoEditorMp4ParserFactory(module);
    }

    public static VideoEditor proxyVideoEditorMp4Parser(VideoEditingModule instance) {
        return VideoEditingModule.videoEditorMp4Parser();
    }

    @Override
    public final VideoEditor get() {
        return Preconditions.checkNotNull(VideoEditingModule.videoEditorMp4Parser(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
