package com.tools.screenshot.ui.settings;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;

/**
 * Builds paths only. new File never creates anything on disk.
 */
public class FileGenerator {
    private final SimpleDateFormat dateFormat;
    private final VideoSettings videoSettings;
    private final ScreenshotSettings screenshotSettings;


    FileGenerator(SimpleDateFormat dateFormat,
                  VideoSettings videoSettings,
                  ScreenshotSettings screenshotSettings)
    {
        this.dateFormat = dateFormat;
        this.videoSettings = videoSettings;
        this.screenshotSettings = screenshotSettings;
    }

    /**
     * Current time, formatted, with the extension in place of the one the date format ends in
     * (the recorder's ".mp4"). For example, formatted text "T.mp4" and format "png" give "T.png".
     * Calls that format to the same text give the same name.
     */
    private String timestampedName(String format) {
        return FilenameUtils.removeExtension(dateFormat.format(new Date())) + "." + format;
    }

    private File createFile(String folder, String format) {
        return new File(folder, timestampedName(format));
    }

    public Image generateImageFile() {
        return new Image(createFile(screenshotSettings.saveLocation().getAbsolutePath(), screenshotSettings.format()));
    }

    /**
     * Takes the folder from the caller and the extension from the screenshot settings.
     */
    public Image generateImageFile(File folder) {
        return new Image(createFile(folder.getAbsolutePath(), screenshotSettings.format()));
    }

    public Image generateImageFile(String format) {
        return new Image(createFile(screenshotSettings.saveLocation().getAbsolutePath(), format));
    }

    /**
     * Always mp4, whatever the video settings hold.
     */
    public File generateVideoFile() {
        return createFile(videoSettings.saveLocation(), "mp4");
    }

    public String newVideoName() {
        return timestampedName("mp4");
    }
}
