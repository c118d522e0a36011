/*
 * Holds a Configuration and applies it to a MediaRecorder in one init call. setConfiguration must
 * come first, because init reads every value from it, and init neither prepares nor starts the
 * recorder, which is left to the caller.
 */
package com.tools.screenshot.recorder;

import android.media.MediaRecorder;

import com.tools.screenshot.setup.Configuration;

/**
 * Sets a MediaRecorder up from a Configuration, in the order MediaRecorder requires: sources,
 * output format, then encoders, size, rates and output file.
 */
public class RecorderHandler {
    private Configuration configuration;

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * The screen comes in through the recorder's input surface; audio only when the
     * configuration records it.
     */
    public void init(MediaRecorder mediaRecorder) {
        // Read once so that both audio steps agree: the recorder gets either both the audio source
        // and the audio encoder, or neither.
        final boolean recordAudio = configuration.isRecordAudio();
        if (recordAudio) {
            mediaRecorder.setAudioSource(configuration.getAudioSource());
        }
        // SURFACE means the frames come from the recorder's own input surface rather than from a
        // camera.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(configuration.getOutputFormat());
        mediaRecorder.setVideoFrameRate(configuration.getFrameRate());
        mediaRecorder.setVideoSize(configuration.getWidth(), configuration.getHeight());
        mediaRecorder.setVideoEncodingBitRate(configuration.getVideoEncodingBitRate());
        mediaRecorder.setVideoEncoder(configuration.getVideoEncoder());
        if (recordAudio) {
            mediaRecorder.setAudioEncoder(configuration.getAudioEncoder());
        }
        // The output file is set last, after the format and encoders.
        mediaRecorder.setOutputFile(configuration.getOutputFile());
    }
}
