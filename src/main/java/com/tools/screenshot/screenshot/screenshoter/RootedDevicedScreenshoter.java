/*
 * Takes screenshots on rooted devices by running screencap in a root shell. takeScreenshot(File)
 * queues a task on a single-thread executor, so captures run one after another and off the
 * caller's thread. Each task runs takeScreenshotSynchronously and reports the Image to
 * onScreenshotTaken, or reports null on failure. The consent-based overload is not supported here.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class RootedDevicedScreenshoter extends BaseScreenshoter {

    /**
     * With one worker thread, requests run in the order they were submitted and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    RootedDevicedScreenshoter(FileGenerator fileGenerator) {
        super(fileGenerator);
    }

    @Override
    public void takeScreenshot(File imagePath) {
        // A task of its own per request, so a queued request keeps its path.
        final RootCaptureTask task = new RootCaptureTask();
        task.path = imagePath.getAbsolutePath();
        executor.execute(task);
    }

    @Override
    public void takeScreenshot(@NonNull String imagePath, @NonNull Intent resultData, int resultCode) {
        throw new UnsupportedOperationException();
    }

    public Image takeScreenshotSynchronously(String imagePath) throws Exception {
        if (StringUtils.isEmpty(imagePath)) {
            throw new IllegalArgumentException("captureScreen(): imagePath is null or empty");
        }
        // quote the path so the root shell treats it as a single argument
        String cmd = "/system/bin/screencap -p '" + imagePath.replace("'", "'\\''") + "'";
        Process process = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            process = Runtime.getRuntime().exec("su");
            is = process.getInputStream();
            os = process.getOutputStream();

            if (os != null) {
                os.write(cmd.getBytes("ASCII"));
                os.flush();
                // Closing the shell's input lets su exit after this one command, which is what
                // lets waitFor return.
                os.close();
                process.waitFor();
            } else {
                throw new RuntimeException("Output stream is null for SU process");
            }

            // The Image is built from the path once the shell process has exited.
            return new Image(imagePath);
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Every outcome reports back: a successful capture passes its Image, an IOException (logged at
     * debug level) or any other Exception (logged at error level) passes null, and an Error passes
     * null and is then rethrown to the executor.
     */
    private final class RootCaptureTask implements Runnable {

        String path;

        @Override
        public final void run() {
            Image screenshoot;
            try {
                screenshoot = takeScreenshotSynchronously(path);
            }catch (IOException io) {
                Timber.d(io, "IO exception while taking screenshot via root program");
                onScreenshotTaken(null);
                return;
            } catch (Exception e) {
                Timber.e(e, "Take screenshot task failed");
                onScreenshotTaken(null);
                return;
            } catch (Throwable t) {
                onScreenshotTaken(null);
                throw t;
            }
            onScreenshotTaken(screenshoot);
        }
    }
}
