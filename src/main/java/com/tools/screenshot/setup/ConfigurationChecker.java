/*
 * Finds a MediaRecorder setup that this device accepts by probing, and keeps it. check builds one
 * Configuration with audio forced on, then walks the four arrays as nested loops in their declared
 * order. Each combination goes into a RecorderHandler, which sets up one shared MediaRecorder, and
 * then prepare is called; the first combination that passes is written to four IntPreferences and
 * the search stops. needsChecking tells callers whether any of those preferences is still unset.
 */
package com.tools.screenshot.setup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.NonNull;

import com.tools.screenshot.preferences.IntPreference;
import com.tools.screenshot.recorder.RecorderHandler;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import java.io.File;
import java.text.SimpleDateFormat;

import timber.log.Timber;

/**
 * Trying to record from differents audio sources, different encoders, different output formats, until it gets
 * it right, and saves that configuration for later.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ConfigurationChecker {

    /**
     * Array order is the order of preference: earlier entries are tried first, across at most 3 *
     * 3 * 4 * 6 = 216 combinations.
     */
    private static final int[] audioSources = {
            MediaRecorder.AudioSource.MIC, MediaRecorder.AudioSource.CAMCORDER,
            MediaRecorder.AudioSource.DEFAULT
    };
    private static final int[] outputFormats = {
            MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.OutputFormat.THREE_GPP,
            MediaRecorder.OutputFormat.DEFAULT
    };
    private static final int[] videoEncoders = {
            MediaRecorder.VideoEncoder.H264, MediaRecorder.VideoEncoder.H263,
            MediaRecorder.VideoEncoder.MPEG_4_SP, MediaRecorder.VideoEncoder.DEFAULT
    };
    private static final int[] audioEncoders = {
            MediaRecorder.AudioEncoder.HE_AAC, MediaRecorder.AudioEncoder.AAC_ELD,
            MediaRecorder.AudioEncoder.AAC, MediaRecorder.AudioEncoder.AMR_WB,
            MediaRecorder.AudioEncoder.AMR_NB, MediaRecorder.AudioEncoder.DEFAULT
    };
    final IntPreference audioEncoderPref;
    final IntPreference audioSourcePref;
    final IntPreference videoEncoderPref;
    final IntPreference outputFormatPref;
    final Context appContext;
    final SimpleDateFormat fileFormat;
    final VideoSettings videoSettings;

    ConfigurationChecker(@NonNull Context context, @NonNull SharedPreferences sharedPreferences,
                         @NonNull SimpleDateFormat fileFormat, VideoSettings videoSettings) {
        this.appContext = context.getApplicationContext();
        this.fileFormat = fileFormat;
        this.videoSettings = videoSettings;

        // Keys under which the chosen values are kept in the given SharedPreferences.
        audioEncoderPref = new IntPreference(sharedPreferences, "audio_encoder", MediaRecorder.AudioEncoder.DEFAULT);
        audioSourcePref = new IntPreference(sharedPreferences, "audio_source", MediaRecorder.AudioSource.DEFAULT);
        videoEncoderPref = new IntPreference(sharedPreferences, "video_encoder", MediaRecorder.VideoEncoder.H264);
        outputFormatPref = new IntPreference(sharedPreferences, "output_format", MediaRecorder.OutputFormat.MPEG_4);
    }

    public void check() {
        boolean foundUsableConfiguration = false;

        // One Configuration is reused for every attempt, and its output path is never renewed, so
        // each attempt writes to the same file.
        Configuration conf = new Configuration(appContext, fileFormat, videoSettings);
        // Forced on so that the probe also has to get an audio encoder working, whatever the
        // user's own setting is.
        conf.recordAudio = true;

        MediaRecorder mediaRecorder = new MediaRecorder();
        RecorderHandler recorderHandler = new RecorderHandler();

        for (int audioSource : audioSources) {
            for (int outputFormat : outputFormats) {
                for (int videoEncoder : videoEncoders) {
                    for (int audioEncoder : audioEncoders) {

                        conf.audioSource = audioSource;
                        conf.outputFormat = outputFormat;
                        conf.videoEncoder = videoEncoder;
                        conf.audioEncoder = audioEncoder;

                        // The configuration must be set before init, which applies it to the
                        // recorder.
                        recorderHandler.setConfiguration(conf);
                        try {
                            recorderHandler.init(mediaRecorder);
                            mediaRecorder.prepare();

                            // Reached only when both init and prepare succeeded, so the stored
                            // values are a combination that was actually accepted.
                            audioEncoderPref.set(audioEncoder);
                            outputFormatPref.set(outputFormat);
                            videoEncoderPref.set(videoEncoder);
                            audioSourcePref.set(audioSource);
                            foundUsableConfiguration = true;
                        } catch (Exception e) {
                            Timber.e(e, "init &/or prepare failed for configuration=%s", conf);
                        } finally {
                            // Runs on success and on failure: reset lets the same recorder be set
                            // up again for the next attempt, and any file the attempt created is
                            // deleted.
                            mediaRecorder.reset();
                            final File ouputFile = new File(conf.getOutputFile());
                            if (ouputFile.exists() && !ouputFile.delete()) {
                                Timber.e("failed to delete file=%s", conf.getOutputFile());
                            }
                        }

                        // A Java break leaves only the innermost loop, so the flag is checked
                        // again at each of the four levels.
                        if (foundUsableConfiguration) {
                            break;
                        }
                    }

                    if (foundUsableConfiguration) {
                        break;
                    }
                }

                if (foundUsableConfiguration) {
                    break;
                }
            }

            if (foundUsableConfiguration) {
                break;
            }
        }

        // Released once, after the loops. If all combinations fail, no preference is written.
        mediaRecorder.release();
    }

    /**
     * True when at least one of the four stored choices has not been set yet.
     */
    public boolean needsChecking() {
        return !audioSourcePref.isSet()
                || !videoEncoderPref.isSet()
                || !outputFormatPref.isSet()
                || !audioEncoderPref.isSet();
    }
}
