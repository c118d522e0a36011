/*
 * Implements Operation directly rather than through TrimOperationBase, holding only the error that
 * OperationWrapper sets.
 */
package app.mp4.parser.video.editor;

/**
 * The trim of an editor that cannot trim: running it always fails with an
 * UnsupportedOperationException, which the output carries as its error, so a caller can fall back
 * to another editor.
 */
final class UnsupportedTrimOperation implements Operation<TrimResult> {
    private final TrimOperationInput input;
    /**
     * Created along with the operation and reads through to it, so getOutput always returns the
     * same live object.
     */
    private final Output<TrimResult> output = new OperationOutput<>(this);
    private Throwable error;

    UnsupportedTrimOperation(TrimOperationInput input) {
        this.input = input;
    }

    @Override
    public final void execute() throws Exception {
        // The message includes the input's toString, so the logged error shows the paths and the
        // asked range.
        throw new UnsupportedOperationException("Trimming is not supported, input=" + input);
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    @Override
    public final void setError(Throwable throwable) {
        this.error = throwable;
    }

    @Override
    public final Output<TrimResult> getOutput() {
        return output;
    }

    @Override
    public final TrimResult getResult() {
        return null;
    }
}
