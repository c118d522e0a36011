/*
 * Bridges a Command to the Bolts task library: execute returns at once, the work runs through
 * Task.callInBackground, and the continuation hands its output over through
 * Task.UI_THREAD_EXECUTOR.
 */
package ab.commands;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

import timber.log.Timber;

/**
 * Runs a {@link Command} on a background thread and reports its output on the main thread. One
 * instance holds one model and one listener; setting either again replaces it for the next run.
 */
public class AsyncCommand<I, P, O> {
    private final Command<I, P, O> command;
    /**
     * Neither synchronized nor volatile; execute copies it into a final local before the
     * background work is scheduled.
     */
    private CommandListener<O> listener;

    public AsyncCommand(Command<I, P, O> command) {
        this.command = command;
    }

    public void setModel(I model) {
        command.setModel(model);
    }

    public void setListener(CommandListener<O> listener) {
        this.listener = listener;
    }

    public void execute() {
        // The listener is read once here, so a listener set during the run gets only later runs.
        final CommandListener<O> listener = this.listener;
        if (listener != null) {
            // Called synchronously before the background task is scheduled, so the listener always
            // sees onStart before onEnd.
            listener.onStart(command.getModel());
        }
        Task.callInBackground(new Callable<O>() {
            @Override
            public O call() {
                return command.execute();
            }
        }).continueWith(new Continuation<O, Void>() {
            @Override
            public Void then(Task<O> task) {
                // An unexpected failure of the command reaches the listener as a null result.
                if (task.isFaulted()) {
                    Timber.e(task.getError(), "command failed");
                }
                if (listener != null) {
                    // getResult is null for a faulted task, so a thrown exception and a null from
                    // the command both reach onEnd as null.
                    listener.onEnd(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
