/*
 * Base class for AsyncCommand callbacks; onStart receives the model as a plain Object, since the
 * listener is typed only by its output.
 */
package ab.commands;

/**
 * Callbacks of an {@link AsyncCommand}: onStart on the thread that calls execute, onEnd on the
 * main thread. Each has an empty default, so a listener overrides only what it needs.
 */
public abstract class CommandListener<O> {
    public void onStart(Object model) {
    }

    public void onProgressUpdate(Object progress) {
    }

    /**
     * A null result means the command failed.
     */
    public void onEnd(O result) {
    }
}
