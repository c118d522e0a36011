/*
 * Runs once a component has filled its injected fields. SetupActivity asks needsChecking() and, if
 * it is true, calls check(). check() always ends in onChecked(), which stores the verdict and the
 * time, then calls the activity back through a weak reference. From Lollipop on, the whole check
 * runs synchronously on the calling thread. Below Lollipop, captureWithRoot() runs on a Bolts
 * background thread and its result is delivered on the UI thread.
 */
package com.tools.screenshot.setup.ui.activities;

import ab.utils.VersionUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.ui.settings.FileGenerator;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import bolts.Continuation;
import bolts.Task;
import timber.log.Timber;

/**
 * The device check. It stores as the root status whether the app can take screenshots itself,
 * which picks the capture path and the triggers: from Lollipop on, when the system can ask for
 * the screen capture consent; below, when a test screenshot through the root shell works.
 * The projection screenshoter is not used for a test shot: that would need the user's consent,
 * and from Android 10 on a foreground service, before the app is even open.
 */
public class SetupActivityPresenter {

    @Inject
    BoolPreference rootStatusPreference;
    @Inject
    LastCheckedPreference lastCheckedPreference;
    @Inject
    MediaProjectionScreenshoter mediaProjectionScreenshoter;
    @Inject
    RootedDevicedScreenshoter rootedDevicedScreenshoter;
    /**
     * The labels of the image formats, which are also the file extensions; screencap writes the
     * first, PNG.
     */
    @Inject
    String[] imageFormats;
    @Inject
    Analytics analytics;
    @Inject
    FileGenerator fileGenerator;

    /**
     * The application context is used for system-service and package-manager lookups, so those
     * lookups do not hold the activity.
     */
    private final Context appContext;
    /**
     * Weak, so the background root test does not keep a closed activity alive; onChecked() skips
     * the callback once the activity has been collected.
     */
    private final WeakReference<SetupActivity> viewRef;

    SetupActivityPresenter(@NonNull SetupActivity view) {
        this.appContext = view.getApplicationContext();
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * True until a check has finished.
     */
    final boolean needsChecking() {
        // A failed check also stores a time, so once onChecked() has run this stays false whatever
        // the verdict was.
        return lastCheckedPreference.get() == 0L;
    }

    /**
     * The root shell may take a while, so that test runs in the background.
     */
    final void check() {
        if (VersionUtils.isLollipopOrAbove()) {
            // Synchronous, so onCheckDone() is reached before onCreate() returns.
            onChecked(canAskForScreenCapture());
        } else {
            Task.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return captureWithRoot();
                }
            }).continueWith(new Continuation<Boolean, Void>() {
                @Override
                public Void then(Task<Boolean> task) throws Exception {
                    // Runs on the UI thread through Task.UI_THREAD_EXECUTOR, so onChecked() may
                    // touch the activity. An exception from the root shell or from file generation
                    // faults the task; it is logged and counted as a failed capture rather than
                    // rethrown.
                    if (task.isFaulted()) {
                        Timber.d(task.getError(), "screenshot through the root shell failed");
                    }
                    // Boolean.TRUE.equals also maps a null result to false. For example, a faulted
                    // task gives false, and a result of TRUE gives true.
                    onChecked(!task.isFaulted() && Boolean.TRUE.equals(task.getResult()));
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Some systems lack the screen the consent is asked on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean canAskForScreenCapture() {
        // getSystemService can return null, for example when the service is missing on the device,
        // which the check below covers.
        final MediaProjectionManager projectionManager =
                (MediaProjectionManager) appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // resolveActivity returns null when no installed activity handles the capture intent, so
        // either kind of null gives false.
        return projectionManager != null
                && projectionManager.createScreenCaptureIntent()
                        .resolveActivity(appContext.getPackageManager()) != null;
    }

    /**
     * The test image is deleted.
     */
    private boolean captureWithRoot() throws Exception {
        // Blocks until the shot is written to a new file from fileGenerator, which is why check()
        // runs it off the UI thread.
        final Image image = rootedDevicedScreenshoter.takeScreenshotSynchronously(
                fileGenerator.generateImageFile(imageFormats[0]).getAbsolutePath());
        // An empty or missing file has length 0 and counts as a failure. The result is taken
        // before the delete, so removing the file cannot change it.
        final boolean captured = image.length() > 0;
        // A failed delete is only logged; the verdict still stands.
        if (image.exists() && !image.delete()) {
            Timber.e("failed to delete test image=%s", image);
        }
        return captured;
    }

    private void onChecked(boolean canCapture) {
        // Both values are written even when canCapture is false, so the check never repeats on
        // later starts.
        rootStatusPreference.set(canCapture);
        lastCheckedPreference.set(System.currentTimeMillis());
        analytics.logSettingChanged("root_status", String.valueOf(canCapture));

        final SetupActivity view = viewRef.get();
        // When the view is null, the preferences are already written, so the next start skips the
        // check and goes straight to MainActivity.
        if (view != null) {
            view.onCheckDone();
        }
    }
}
