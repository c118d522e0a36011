/*
 * Read-only outcome of an editing operation, as handed back by OperationWrapper.
 */
package app.mp4.parser.video.editor;

/**
 * What an operation left behind: its result, or the error it failed with (then the result is
 * null or, for a Boolean operation, may be false).
 */
public interface Output<T> {
    Throwable getError();

    T getResult();
}
