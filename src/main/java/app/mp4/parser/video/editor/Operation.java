/*
 * Lifecycle of an editing job: execute runs once, then the error or result is read through
 * getOutput.
 */
package app.mp4.parser.video.editor;

/**
 * One editing job. {@link OperationWrapper} runs {@link #execute()} and records what it throws
 * with {@link #setError(Throwable)}.
 */
interface Operation<O> {
    void execute() throws Exception;

    Throwable getError();

    void setError(Throwable throwable);

    Output<O> getOutput();

    O getResult();
}
