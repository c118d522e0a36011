/*
 * Bolts task helpers: read a task's result without throwing, and run a Callable on the UI thread.
 */
package ab.utils;

import android.support.annotation.Nullable;

import bolts.Task;

import java.util.concurrent.Callable;

import timber.log.Timber;

public final class TaskUtils {
    private TaskUtils() {
    }

    /**
     * Returns null for a null task, for a task that failed (its error is logged), or for one that
     * has not completed yet.
     */
    @Nullable
    public static <T> T getResult(Task<T> task) {
        T res = null;

        if (task != null) {
            Exception e = task.getError();
            if (e != null) {
                Timber.e(e);
            } else if (task.isCompleted()) {
                res = task.getResult();
            }
        }

        return res;
    }

    public static <T> Task<T> updateView(Callable<T> callable) {
        // Runs the callable on the main thread and returns the task that holds its result or
        // error.
        return Task.call(callable, Task.UI_THREAD_EXECUTOR);
    }
}
