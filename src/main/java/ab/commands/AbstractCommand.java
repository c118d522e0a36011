/*
 * Base for commands that keeps the input model in a field and lets subclasses throw IOException,
 * which execute turns into a logged null result.
 */
package ab.commands;

import java.io.IOException;

import timber.log.Timber;

/**
 * Keeps the model and turns a failed run into a null output, so a subclass only writes the work
 * itself in executeOrThrow.
 */
public abstract class AbstractCommand<I, P, O> implements Command<I, P, O> {
    /**
     * Set before execute runs; it is also printed in the failure log.
     */
    private I model;

    @Override
    public void setModel(I model) {
        this.model = model;
    }

    @Override
    public I getModel() {
        return model;
    }

    /**
     * An IOException is logged and gives null, which listeners read as "failed".
     */
    @Override
    public final O execute() {
        try {
            return executeOrThrow();
        } catch (IOException e) {
            Timber.e(e, "command failed for model=%s", model);
            return null;
        }
    }

    /**
     * Does the work; any exception other than IOException passes out of execute unchanged.
     */
    protected abstract O executeOrThrow() throws IOException;
}
