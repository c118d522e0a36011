/*
 * Turns an Operation into its Output in one call.
 */
package app.mp4.parser.video.editor;

/**
 * Runs an operation on the calling thread and hands back its output. An exception from the
 * operation is not thrown on: it is kept as the output's error.
 */
final class OperationWrapper {
    static <O> Output<O> wrap(Operation<O> operation) {
        try {
            operation.execute();
        } catch (Exception e) {
            operation.setError(e);
        }
        return operation.getOutput();
    }
}
