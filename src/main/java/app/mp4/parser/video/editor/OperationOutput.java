/*
 * Output adapter that forwards both getters to the operation it wraps.
 */
package app.mp4.parser.video.editor;

/**
 * A live view of its operation: it is created before the operation runs, so it reads the error
 * and result from the operation each time instead of copying them.
 */
final class OperationOutput<O> implements Output<O> {
    /**
     * The output and its operation refer to each other, so reading the output after execute sees
     * the final state.
     */
    private final Operation<O> operation;

    OperationOutput(Operation<O> operation) {
        this.operation = operation;
    }

    @Override
    public final Throwable getError() {
        return operation.getError();
    }

    @Override
    public final O getResult() {
        return operation.getResult();
    }
}
