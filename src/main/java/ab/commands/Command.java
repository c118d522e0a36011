/*
 * Contract for a synchronous unit of work: the caller sets the model, then calls execute to get
 * the output.
 */
package ab.commands;

/**
 * One unit of work: it reads its input model of type I and returns an output of type O. P names
 * the progress type that listeners of an {@link AsyncCommand} see.
 */
public interface Command<I, P, O> {
    void setModel(I model);

    I getModel();

    /**
     * Runs on the caller's thread; {@link AsyncCommand} calls it on a background thread.
     */
    O execute();
}
