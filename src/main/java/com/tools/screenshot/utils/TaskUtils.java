/*
 * Reads a Bolts task's result without blocking. It returns null for a null task, for a faulted
 * task, whose error is logged, and for a task that has not completed yet.
 */
package com.tools.screenshot.utils;

import android.support.annotation.Nullable;

import bolts.Task;

import timber.log.Timber;

public final class TaskUtils {

    private TaskUtils() {
    }

    @Nullable
    public static <T> T getResult(Task<T> task) {
        T result = null;

        if (task != null) {
            Exception exception = task.getError();
            if (exception == null) {
                if (task.isCompleted()) {
                    result = task.getResult();
                }
            } else {
                Timber.e(exception);
            }
        }

        return result;
    }
}
