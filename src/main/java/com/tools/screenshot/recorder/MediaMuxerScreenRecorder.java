/*
 * Records the screen, and optionally audio, into the configured output file through a
 * MediaMuxerWrapper. prepareRecorder() builds the muxer once, gets a MediaProjection from the base
 * class's result code and data, and attaches a screen encoder and, when audio is enabled, an audio
 * encoder. It then prepares the muxer. The start, pause, resume and stop methods only delegate to
 * that muxer, so prepareRecorder() must run before any of them. Encoder errors go back to the base
 * class through reportError.
 */
package com.tools.screenshot.recorder;

import ab.mediaencoder.media.MediaAudioEncoder;
import ab.mediaencoder.media.MediaEncoder;
import ab.mediaencoder.media.MediaMuxerWrapper;
import ab.mediaencoder.media.MediaScreenEncoder;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tools.screenshot.setup.Configuration;

import java.io.IOException;

import timber.log.Timber;

public class MediaMuxerScreenRecorder extends BaseRecorder {

    public static final int NOTIFICATION_ID = 34241;

    /**
     * Stays null until the first prepareRecorder(); until then the delegating start, pause, resume
     * and stop calls would throw NullPointerException.
     */
    private MediaMuxerWrapper muxer;

    MediaMuxerScreenRecorder(@NonNull final Context context,
                             @NonNull final Configuration configuration) {
        super(context, configuration);
    }

    @Override
    final void startRecording() throws Exception {
        muxer.startRecording();
    }

    @Override
    final void pauseRecording() throws Exception {
        muxer.pauseRecording();
    }

    @Override
    final void resumeRecording() throws Exception {
        muxer.resumeRecording();
    }

    @Override
    final void stopRecording() throws Exception {
        muxer.stopRecording();
    }

    /**
     * Does nothing: the muxer and encoders are left as they are, and stopRecording() is the last
     * call made on the muxer.
     */
    @Override
    public void release() {
        // NO OP
    }

    @Override
    final void prepareRecorder() throws Exception {
        // Only the first call builds the muxer and encoders. Later calls reuse them, so output
        // file, size and audio choice are read from configuration only once.
        if (muxer == null) {
            muxer = new MediaMuxerWrapper(configuration.getOutputFile());

            /*
             * Create a new media projection from the given result code and data
             * intent returned from the screen recording request response
             */
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) this.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // resultCode and data come from the base class and must hold the user's screen-capture
            // consent result, otherwise no projection is returned.
            MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);

            if (mediaProjection == null) {
                throw new RuntimeException(String.format("projection is null for resultCode=%d data=%s",
                        resultCode, data));
            }

            /*
             * Initialise a media screen encoder
             */
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(metrics);

            // The encoder is not stored in a field. It gets the muxer, projection, and width,
            // height, density, bit rate and frame rate from configuration, and its errors are
            // passed to reportError.
            new MediaScreenEncoder(muxer, new MediaEncoder.MediaEncoderListener() {
                @Override
                public void onPrepared(final MediaEncoder encoder) {
                    Timber.d("media screen recorder prepared");
                }

                @Override
                public void onStopped(MediaEncoder encoder) {
                    Timber.d("media screen recorder stopped");
                }

                @Override
                public void onError(Throwable ex) {
                    MediaMuxerScreenRecorder.this.reportError(ex);
                }
            }, mediaProjection, configuration.getWidth(), configuration.getHeight(),
                    configuration.getDensity(), configuration.getVideoEncodingBitRate(), configuration.getFrameRate());

            /*
             * If user has enabled audio recording, initialise
             * a media audio encoder
             */
            if (configuration.isRecordAudio()) {
                new MediaAudioEncoder(muxer, new MediaEncoder.MediaEncoderListener() {
                    @Override
                    public void onPrepared(MediaEncoder encoder) {
                        Timber.d("media audio encoder prepared");
                    }

                    @Override
                    public void onStopped(MediaEncoder encoder) {
                        Timber.d("media audio encoder stopped");
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Both encoders report failures through the same reportError path, so the
                        // base class sees screen and audio errors alike.
                        MediaMuxerScreenRecorder.this.reportError(ex);
                    }
                });
            }
        }

        /*
         * Prepare recorder
         */
        try {
            // Runs on every call, even when the muxer was reused. An IOException becomes an
            // unchecked RuntimeException with the cause attached, and other exceptions pass
            // through the declared throws Exception.
            muxer.prepare();
        } catch (IOException ex) {
            throw new RuntimeException("failed to prepare media muxer wrapper", ex);
        }
    }
}
