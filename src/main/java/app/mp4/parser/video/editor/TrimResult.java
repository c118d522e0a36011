/*
 * Read-only pair of bounds returned as a trim operation's result.
 */
package app.mp4.parser.video.editor;

/**
 * The range that was really kept, in whole seconds; it can differ from the asked one because a
 * cut starts and ends on sync samples.
 */
public interface TrimResult {
    long startSecs();

    long stopSecs();
}
