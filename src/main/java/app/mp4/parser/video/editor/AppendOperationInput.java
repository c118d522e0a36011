/*
 * Value object for append operations; its package-visible fields are read by them directly.
 */
package app.mp4.parser.video.editor;

import java.util.Collection;

/**
 * The videos to join, in play order, and the file to write.
 */
public class AppendOperationInput {
    /**
     * Holds the caller's collection itself, not a copy.
     */
    final Iterable<String> inputVideoPaths;
    final String outputVideoPath;

    public AppendOperationInput(Collection<String> inputVideoPaths, String outputVideoPath) {
        this.inputVideoPaths = inputVideoPaths;
        this.outputVideoPath = outputVideoPath;
    }
}
