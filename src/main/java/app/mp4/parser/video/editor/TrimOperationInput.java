/*
 * Immutable value object for trim operations; its package-visible fields are read directly.
 */
package app.mp4.parser.video.editor;

/**
 * The video to cut, the range to keep in whole seconds, and the file to write. The range is taken
 * as asked; the operation moves it to sync samples.
 */
public class TrimOperationInput {
    final String inputVideoPath;
    /**
     * Not checked here: any long is accepted, including a start at or after stop.
     */
    final long startSecs;
    final long stopSecs;
    final String outputVideoPath;

    public TrimOperationInput(String inputVideoPath, long startSecs, long stopSecs, String outputVideoPath) {
        this.inputVideoPath = inputVideoPath;
        this.startSecs = startSecs;
        this.stopSecs = stopSecs;
        this.outputVideoPath = outputVideoPath;
    }

    /**
     * Also used in the UnsupportedTrimOperation error message.
     */
    @Override public String toString() {
        // Callers log the input with it.
        return "inputVideo=" + inputVideoPath + " start=" + startSecs + " stop=" + stopSecs +
                " outputVideo=" + outputVideoPath;
    }
}
