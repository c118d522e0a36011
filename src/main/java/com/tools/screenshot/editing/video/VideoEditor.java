/*
 * Declares two blocking operations, append and trim. Each takes the library's input object and
 * answers with one success flag instead of the library's Output.
 */
package com.tools.screenshot.editing.video;

import app.mp4.parser.video.editor.AppendOperationInput;
import app.mp4.parser.video.editor.TrimOperationInput;

/**
 * The app's view of a video editor: each call runs on the calling thread and tells only whether
 * the output file was written. {@link VideoEditingModule} adapts the library's editors to it.
 */
public interface VideoEditor {
    boolean append(AppendOperationInput input);

    boolean trim(TrimOperationInput input);
}
