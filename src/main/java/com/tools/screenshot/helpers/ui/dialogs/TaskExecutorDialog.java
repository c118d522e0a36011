/*
 * Runs a Task behind a modal progress dialog. execute injects a fresh instance and starts run. run
 * shows the progress view, runs call() with bolts on a background thread, and continues on the UI
 * thread. There, onFinished either hands the outcome straight to the task or first shows a saved
 * dialog with play/view and share. Each task's onDone is called at most once, and never if the
 * activity has gone by the time the work ends.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import bolts.Continuation;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.DaggerHelperComponent;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.ui.billing.IsPremiumUser;
import com.tools.screenshot.utils.ImageUtils;

import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Runs a long task (a trim, a merged image's save, a delete) off the main thread behind a progress
 * dialog that cannot be cancelled. A video or image the task made is then offered to play or view
 * and to share; the task hears the outcome once that choice is closed, or at once otherwise.
 */
public class TaskExecutorDialog {

    /**
     * Passed to ImageUtils.share when sharing a saved image.
     */
    @Inject
    @IsPremiumUser
    boolean isPremiumUser;

    /**
     * Used only to share a saved video.
     */
    @Inject
    VideoActionHandler videoActionHandler;

    /**
     * Used only to play a saved video.
     */
    @Inject
    Navigator navigator;

    /**
     * Work for the dialog: call() runs on a background thread, onDone on the main thread.
     */
    public interface Task<T> extends Callable<T> {
        /**
         * Shown while the task runs.
         */
        @StringRes
        int progressMessage();

        /**
         * @param error null when call() returned normally
         */
        void onDone(@NonNull Activity activity, @Nullable T result, @Nullable Exception error);
    }

    /**
     * Call from the main thread, since run builds and shows dialogs at once. Each call builds its
     * own component for this activity.
     */
    public static <T> void execute(@NonNull Activity activity, @NonNull Task<T> task) {
        TaskExecutorDialog dialog = new TaskExecutorDialog();
        DaggerHelperComponent.builder()
                .applicationModule(new ApplicationModule(activity))
                .build()
                .inject(dialog);
        dialog.run(activity, task);
    }

    private <T> void run(final Activity activity, final Task<T> task) {
        View view = View.inflate(activity, R.layout.dialog_task_executor, null);
        ((TextView) view.findViewById(R.id.message)).setText(task.progressMessage());
        // Not cancellable, so the user cannot dismiss the progress while the task still runs.
        final AlertDialog progress = new AlertDialog.Builder(activity).setView(view).setCancelable(false).show();
        // callInBackground runs call() on a bolts background executor; any exception it throws is
        // caught into the finished task's error.
        bolts.Task.callInBackground(task).continueWith(new Continuation<T, Void>() {
            @Override
            public Void then(bolts.Task<T> finished) {
                // A screen that was left meanwhile gets nothing; the task's work is done anyway.
                if (ActivityUtils.isActive(activity)) {
                    progress.dismiss();
                    // getResult is null when call threw; getError is null when it returned.
                    onFinished(activity, task, finished.getResult(), finished.getError());
                }
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    private <T> void onFinished(final Activity activity, final Task<T> task, @Nullable final T result,
                                @Nullable Exception error) {
        // Errors, null results and results other than a Video or Image skip the choice dialog and
        // go to the task at once.
        if (error != null || !(result instanceof Video || result instanceof Image)) {
            task.onDone(activity, result, error);
            return;
        }
        final boolean video = result instanceof Video;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.saved_successfully)
                .setMessage(video ? ((Video) result).getFile().getName() : ((Image) result).getName())
                .setPositiveButton(video ? R.string.play : R.string.view, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (video) {
                            // The button's action runs before the dialog dismisses, so a task that
                            // finishes its screen in onDone does so after playback has started.
                            navigator.play(activity, (Video) result);
                        } else {
                            ImageUtils.open(activity, (Image) result);
                        }
                    }
                })
                .setNeutralButton(R.string.share, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (video) {
                            videoActionHandler.share(activity, (Video) result);
                        } else {
                            ImageUtils.share(activity, (Image) result, isPremiumUser);
                        }
                    }
                })
                .setNegativeButton(R.string.close, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        task.onDone(activity, result, null);
                    }
                })
                .show();
    }
}
