/*
 * Takes one screenshot at a time through screen projection, using consent data the caller passes
 * in. The public takeScreenshot(String, Intent, int) turns a request away while a capture is
 * running, stores the consent and hands off to the base class. The File overload then creates a
 * projection, an ImageReader served by its own handler thread, and a virtual display that mirrors
 * the screen into that reader. A ScreenshotImageListener gets the frames and reports back through
 * onImageSaved, which leads to onScreenshotTaken releasing every capture resource and clearing the
 * capturing flag so the next request is accepted.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.WindowManager;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.utils.ObjectUtils;

import java.io.File;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionScreenshoter extends BaseScreenshoter implements ScreenshotImageListener.ImageSaveCallback{

    private static final String TAG = "MediaProjectionScreenshoter";

    /**
     * Consent set by the public takeScreenshot just before a capture and read by
     * getMediaProjection on each capture.
     */
    private int resultCode;
    private Intent resultData;

    /**
     * Filled with the display's real size on every capture, so a rotation between two captures
     * gives the new width and height.
     */
    private final Point screenSize = new Point();
    private MediaProjection mediaProjection;
    private final Context context;
    private final DomainModel domainModel;
    private ImageReader imageReader;
    private HandlerThread handlerThread;
    private Handler handler;
    private VirtualDisplay virtualDisplay;
    private ScreenshotNotificationFactory notificationFactory;
    private Analytics analytics;

    /**
     * The capturing field is read and written only while holding this lock, through setCapturing
     * and isCapturing.
     */
    private final Object lock = new Object();
    private boolean capturing = false;

    MediaProjectionScreenshoter(@NonNull Context context,
                                @NonNull DomainModel domainModel,
                                FileGenerator fileGenerator,
                                @NonNull ScreenshotNotificationFactory notificationManager,
                                @NonNull Analytics analytics){
        super(fileGenerator);
        this.context = context;
        this.domainModel = domainModel;
        this.notificationFactory = notificationManager;
        this.analytics = analytics;
    }

    private void setCapturing(boolean value) {
        synchronized (lock) {
            capturing = value;
        }
    }

    private boolean isCapturing() {
        synchronized (lock) {
            return capturing;
        }
    }

    @Override
    public void onImageSaved(@Nullable File image) {
        // A null file, meaning no image was saved, is passed on as a null screenshot, and cleanup
        // still runs.
        onScreenshotTaken(image == null ? null: (Image) image);
    }

    @Override
    protected void onScreenshotTaken(Image screenshot) {
        // Base handling runs first. The resources are then released in the reverse order of their
        // creation, so the display stops writing before its reader and then the projection are
        // closed; any failure is logged and the finally block still clears the flag.
        super.onScreenshotTaken(screenshot);
        try {
            if (virtualDisplay !=  null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }

            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            handler = null;

            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            setCapturing(false);
        }
    }

    @Override
    protected void takeScreenshot(File imagePath) {
        final WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        final Display display = wm.getDefaultDisplay();
        // getRealSize includes the system bars, so the capture covers the whole screen; a 1080 by
        // 2340 display gives an ImageReader and a virtual display of exactly that size.
        display.getRealSize(screenSize);

        mediaProjection =  ((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(resultCode, resultData);

        // getMediaProjection gives null when the stored code and data are not valid consent.
        if (mediaProjection == null) {
            throw new IllegalStateException(String.format("media projection is null for result=%d data=%s",
                    resultCode, ObjectUtils.getString(resultData)));
        }

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        // Image callbacks are delivered on this thread's looper rather than on the caller's
        // thread.
        handler = new Handler(handlerThread.getLooper());

        // The listener can hold up to 4 acquired images at once.
        imageReader = ImageReader.newInstance(screenSize.x, screenSize.y, PixelFormat.RGBA_8888, 4);
        final ScreenshotImageListener imageListener = new ScreenshotImageListener(
                context,
                domainModel,
                screenSize,
                this,
                notificationFactory, analytics);
        imageReader.setOnImageAvailableListener(imageListener, handler);
        // From Android 14 on, a projection gives no virtual display before a callback is registered.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        try {
            virtualDisplay = mediaProjection.createVirtualDisplay(
                    TAG,
                    screenSize.x, screenSize.y,
                    context.getResources().getDisplayMetrics().densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    imageReader.getSurface(),
                    null, null);
        } catch (SecurityException ex) {
            // Got security exception, notify user to restart
            notificationFactory.notifyToRestartOnScreenshotSaveError();
            // Rethrown after the notification, so the caller still sees the failure.
            throw ex;
        }
    }

    @Override
    public void takeScreenshot(@Nullable String imagePath, @NonNull Intent resultData, int resultCode) {
        // A request that arrives during a capture is dropped, not queued, and its path and consent
        // are discarded.
        if (isCapturing()) {
            Timber.d("skipping taking screenshot, already running...");
            return;
        }

        // The flag stays set until onScreenshotTaken clears it.
        setCapturing(true);
        this.resultData = resultData;
        this.resultCode = resultCode;
        super.takeScreenshot(imagePath);
    }
}
