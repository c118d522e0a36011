/*
 * Collects the parameters for one screen recording: output path, video size, density, frame rate,
 * bit rate and an audio flag, plus four MediaRecorder choices (audio source, output format, video
 * and audio encoder) that start at -1. The constructor first builds a timestamped output path in
 * the configured save directory. It then derives the size from the real display metrics, the
 * chosen orientation and the size percentage, shrunk to fit the high-quality camcorder profile
 * when that profile is smaller. ConfigurationChecker writes the package-visible fields directly
 * while probing, and updateOutputFile can be called again for a fresh path.
 */
package com.tools.screenshot.setup;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.CamcorderProfile;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class Configuration {

    /**
     * -1 until set. Nothing in this class assigns them, so package code such as
     * ConfigurationChecker must fill them in before a recorder reads them.
     */
    int audioSource = -1;
    int outputFormat = -1;
    int videoEncoder = -1;
    int audioEncoder = -1;

    private final int width;
    private final int height;
    private final int density;
    private final File saveDirectory;
    private final SimpleDateFormat fileNameFormat;
    private String outputFilePath;
    private int frameRate;
    private int videoEncodingBitRate;
    boolean recordAudio;

    public Configuration(@NonNull Context context, SimpleDateFormat fileNameFormat, VideoSettings settings) {
        saveDirectory = new File(settings.saveLocation());
        this.fileNameFormat = fileNameFormat;
        // Must come after saveDirectory and fileNameFormat are assigned, since updateOutputFile
        // reads both.
        updateOutputFile();

        EncodingParams encodingParams = resolveEncodingParams(context, settings.orientation(), settings.videoSizePercent(),
                settings.frameRate(), settings.bitRate());

        width = encodingParams.width;
        height = encodingParams.height;
        density = encodingParams.density;
        frameRate = encodingParams.frameRate;
        videoEncodingBitRate = encodingParams.bitRate;
        recordAudio = settings.recordAudio();
    }

    /**
     * getRealMetrics exists from API 17 on, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static EncodingParams resolveEncodingParams(Context context,
                                                        int videoManualOrientation, int videoSizePercent,
                                                        int videoFrameRate, int videoEncodingBitRate) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        int windowSceenSystemOrientation = context.getResources().getConfiguration().orientation;
        // 0 means no orientation enforced by the user
        boolean userEnforceOrientation = videoManualOrientation != 0 &&
                videoManualOrientation != windowSceenSystemOrientation;

        // A chosen orientation that differs from the current one swaps the sides: a portrait
        // 1080x1920 display with landscape chosen gives 1920 wide and 1080 high.
        int displayWidth = userEnforceOrientation ? metrics.heightPixels : metrics.widthPixels;
        int displayHeight = userEnforceOrientation ? metrics.widthPixels : metrics.heightPixels;
        int density = metrics.densityDpi;

        CamcorderProfile camcorderProfile = null;
        // CamcorderProfile.get can throw; the error is only logged, the profile stays null and the
        // -1 sentinels below stay in place.
        try {
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        } catch (Exception e) {
            Timber.e(e);
        }

        int cameraWidth = -1;
        int cameraHeight = -1;
        int frameRate = -1;
        int encodingBitRate = -1;

        // The profile's sides are swapped like the display's when an orientation is enforced. Its
        // frame and bit rates are taken only when the caller passed a value of zero or less.
        if (camcorderProfile != null) {
            cameraWidth = userEnforceOrientation ? camcorderProfile.videoFrameHeight : camcorderProfile.videoFrameWidth;
            cameraHeight = userEnforceOrientation ? camcorderProfile.videoFrameWidth : camcorderProfile.videoFrameHeight;
            if (videoFrameRate <= 0) {
                frameRate = camcorderProfile.videoFrameRate;
            }
            if (videoEncodingBitRate <= 0) {
                encodingBitRate = camcorderProfile.videoBitRate;
            }
        } else {
            Timber.e("camcorderProfile is null");
        }

        // Priority is a positive caller value, then the profile's value, then 30 fps and 8000000
        // bps. For example, a caller value of 0 with no profile gives 30.
        if (frameRate <= 0) {
            if (videoFrameRate > 0) {
                frameRate = videoFrameRate;
            } else {
                frameRate = 30;
            }
        }
        if (encodingBitRate <= 0) {
            if (videoEncodingBitRate > 0) {
                encodingBitRate = videoEncodingBitRate;
            } else {
                encodingBitRate = 8000000;
            }
        }

        boolean displayIsLandscape =
                windowSceenSystemOrientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        EncodingParams result;
        // Integer arithmetic truncates: 1080 * 75 / 100 = 810.
        int expectedWidth = displayWidth * videoSizePercent / 100;
        int expectedHeight = displayHeight * videoSizePercent / 100;
        // Both sides stay -1 only when no profile was read; in that case the scaled display size
        // is used as is.
        if (cameraWidth != -1 || cameraHeight != -1) {
            // For a portrait display the profile's two sides are swapped before they are compared
            // with the expected size.
            int profileWidth = displayIsLandscape ? cameraWidth : cameraHeight;
            int profileHeight = displayIsLandscape ? cameraHeight : cameraWidth;
            // The profile is at least as large on both sides, so the requested size is kept.
            if (profileWidth >= expectedWidth && profileHeight >= expectedHeight) {
                result = new EncodingParams(expectedWidth, expectedHeight, frameRate, density, encodingBitRate);
            } else {
                // The camcorder profile is smaller than requested: scale down keeping the display aspect ratio
                int x;
                int y;
                // The limiting side, the one with the smaller share of the profile, takes the
                // profile's size. Portrait 1080x1920 at 100% against a 1280x720 profile gives
                // x = 720, y = 1920 * 720 / 1080 = 1280; portrait 1080x2400 against a 1920x1080
                // profile gives x = 1080 * 1920 / 2400 = 864, y = 1920.
                if ((long) profileHeight * expectedWidth < (long) profileWidth * expectedHeight) {
                    x = expectedWidth * profileHeight / expectedHeight;
                    y = profileHeight;

                } else {
                    x = profileWidth;
                    y = expectedHeight * profileWidth / expectedWidth;
                }
                result = new EncodingParams(x, y, frameRate, density, encodingBitRate);
            }
        } else {
            result = new EncodingParams(expectedWidth, expectedHeight, frameRate, density, encodingBitRate);
        }
        return result;
    }

    public int getAudioEncoder() {
        return audioEncoder;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getDensity() {
        return density;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Path from the most recent updateOutputFile call; the constructor makes the first one.
     */
    public String getOutputFile() {
        return outputFilePath;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    public int getVideoEncoder() {
        return videoEncoder;
    }

    public int getVideoEncodingBitRate() {
        return videoEncodingBitRate;
    }

    public int getWidth() {
        return width;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    @Override
    public String toString() {
        return "output file=" + outputFilePath + "\n"
                + "width=" + width + "\n"
                + "height=" + height + "\n"
                + "frame rate=" + frameRate + "\n"
                + "video encoding bit rate=" + videoEncodingBitRate + "\n"
                + "audio source=" + audioSource + "\n"
                + "audio encoder=" + audioEncoder + "\n"
                + "output format=" + outputFormat + "\n"
                + "video encoder=" + videoEncoder + "\n";
    }

    /**
     * A failed mkdirs is only logged, and the path is still built and returned. Calls whose dates
     * format to the same text give the same path.
     */
    public String updateOutputFile() {
        if (!saveDirectory.exists() && !saveDirectory.mkdirs()) {
            Timber.e("could not create dir=%s", saveDirectory);
        }

        File generatedPath = new File(saveDirectory,
                fileNameFormat.format(new Date()));
        outputFilePath = generatedPath.getAbsolutePath();
        return outputFilePath;
    }

    /**
     * Immutable carrier that lets resolveEncodingParams hand five values back to the constructor's
     * final fields.
     */
    private static final class EncodingParams {
        final int width;
        final int height;
        final int frameRate;
        final int density;
        final int bitRate;

        EncodingParams(int width, int height, int frameRate,
                       int density, int bitRate) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.density = density;
            this.bitRate = bitRate;
        }
    }
}
