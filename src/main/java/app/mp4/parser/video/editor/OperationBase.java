/*
 * Holds an operation's result and error for its Output. The Output is created once per instance in
 * the initializer. Subclass execute methods call super.execute first, so every run starts with
 * both values cleared.
 */
package app.mp4.parser.video.editor;

abstract class OperationBase<O> implements Operation<O> {
    private final Output<O> output;
    private Throwable error;
    O result;
    {
        this.output = new OperationOutput<O>(this);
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
    public void execute() throws Exception {
        error = null;
        result = null;
    }

    @Override
    public final Output<O> getOutput() {
        return output;
    }

    @Override
    public final O getResult() {
        return result;
    }
}
