/*
 * Dagger module that creates the app's two VideoEditor bindings. Each wraps a library editor in
 * OutputAdapter, so callers see only a success flag.
 */
package com.tools.screenshot.editing.video;

import app.mp4.parser.video.editor.AppendOperationInput;
import app.mp4.parser.video.editor.MediaMuxerVideoEditor;
import app.mp4.parser.video.editor.Mp4ParserVideoEditor;
import app.mp4.parser.video.editor.Output;
import app.mp4.parser.video.editor.TrimOperationInput;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Binds the two library editors under the names VideoActionHandler's provider asks for.
 */
@dagger.Module
public class VideoEditingModule {
    /**
     * Singleton within a component instance: each component that uses this module creates its own
     * adapter once.
     */
    @Provides
    @Singleton
    @Named("MEDIA_MUXER")
    static VideoEditor videoEditorMediaMuxer() {
        return new OutputAdapter(new MediaMuxerVideoEditor());
    }

    @Provides
    @Singleton
    @Named("MP4_PARSER")
    static VideoEditor videoEditorMp4Parser() {
        return new OutputAdapter(new Mp4ParserVideoEditor());
    }

    /**
     * Turns the library's Output into the boolean the app's callers test: true only when the
     * operation ended without error and with a result (for append, a true one). An editor that
     * offers no such operation still throws, as the library does.
     */
    private static final class OutputAdapter implements VideoEditor {
        private final app.mp4.parser.video.editor.VideoEditor editor;

        OutputAdapter(app.mp4.parser.video.editor.VideoEditor editor) {
            this.editor = editor;
        }

        /**
         * An error counts as failure and is logged first, whatever the result holds.
         */
        private static boolean succeeded(Output<?> output) {
            if (output.getError() != null) {
                Timber.e(output.getError(), "video editing failed");
                return false;
            }
            // A null result or Boolean.FALSE gives false. Boolean.TRUE or any other non-null
            // object, such as a returned file, gives true.
            return output.getResult() != null && !Boolean.FALSE.equals(output.getResult());
        }

        @Override
        public final boolean append(AppendOperationInput input) {
            return succeeded(editor.append(input));
        }

        @Override
        public final boolean trim(TrimOperationInput input) {
            return succeeded(editor.trim(input));
        }
    }
}
