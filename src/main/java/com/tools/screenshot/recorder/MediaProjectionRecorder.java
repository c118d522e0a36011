/*
 * Screen recorder built on MediaProjection. prepareRecorder creates and prepares a MediaRecorder,
 * gets a projection from the stored result code and Intent, and mirrors the screen into a virtual
 * display that renders into the recorder's input surface. startRecording starts the recorder, and
 * stopRecording tears down the projection, the recorder and the display.
 */
package com.tools.screenshot.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.tools.screenshot.setup.Configuration;

import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

@TargetApi(21)
final class MediaProjectionRecorder extends BaseRecorder {

    private final MediaProjectionManager projectionManager;

    private final RecorderHandler handler = new RecorderHandler();

    @Nullable
    private MediaProjection projection;

    @Nullable
    private VirtualDisplay virtualDisplay;

    @Nullable
    private MediaRecorder mediaRecorder;

    MediaProjectionRecorder(@NonNull Context context, @NonNull Configuration configuration) {
        super(context, configuration);

        // The virtual display's size and density are later read back from handler, not from the
        // base class field.
        handler.setConfiguration(configuration);

        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    @Override
    final void startRecording() throws Exception {
        // Does nothing until prepareRecorder has created the recorder.
        if (mediaRecorder != null) mediaRecorder.start();
    }

    @Override
    final void stopRecording() throws Exception {
        // Every Exception is caught and logged here, so BaseRecorder.stop always goes on to report
        // onStopped.
        try {
            if (projection != null) {
                projection.stop();
                projection = null;
            }

            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, e.g.
            // when it is stopped right after starting; that case is only logged at debug level.
            Timber.d(e, "stopping recorder/projection failed");
        } catch (Exception e) {
            Timber.e(e, "stopping recorder/projection failed");
        } finally {
            // The display is released even when stopping the projection or recorder failed.
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
        }
    }

    @Override
    final void prepareRecorder() throws Exception {
        // A recorder, projection and virtual display left from an earlier prepare are stopped and
        // released before being replaced. A recorder that never started can't be stopped, so it
        // is still there after stopRecording and is only released.
        stopRecording();
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }

        mediaRecorder = new MediaRecorder();
        handler.init(mediaRecorder);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            // Made unchecked, and BaseRecorder.prepare reports it through onPrepareFailed like any
            // other failure.
            throw new RuntimeException(("Failed to prepare media recorder"), e);
        }

        // Uses the values given to setResultCode and setData, so those must be set before prepare.
        projection = projectionManager.getMediaProjection(resultCode, data);
        if (projection == null) {
            throw new RuntimeException(String.format(Locale.ENGLISH, "projection is null for resultCode=%d data=%s", resultCode, data));
        }

        // From Android 14 on, a projection gives no virtual display before a callback is registered.
        projection.registerCallback(new MediaProjection.Callback() {
        }, null);

        // Taken after prepare(), which the recorder's input surface requires.
        Surface surface = mediaRecorder.getSurface();
        Configuration configuration = handler.getConfiguration();
        virtualDisplay = projection.createVirtualDisplay("ABScreenRecorder", configuration.getWidth(), configuration.getHeight(),
                configuration.getDensity(), DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, surface, null, null);

    }

    @Override
    final void pauseRecording() throws Exception {
        // BaseRecorder.pause turns this into onPauseFailed and leaves running unchanged.
        throw new UnsupportedOperationException("Pause functionality is not supported");
    }

    @Override
    final void resumeRecording() throws Exception {
        throw new UnsupportedOperationException("Resume functionality is not supported");
    }

    @Override
    public final void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

}
