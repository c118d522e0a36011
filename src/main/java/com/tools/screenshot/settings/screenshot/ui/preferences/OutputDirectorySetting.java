/*
 * A preference row that shows and manages the folder screenshots are written to, saved as an
 * absolute path under KEY and defaulting to a ScreenshotCapture folder inside the public Pictures
 * directory. Reads go through the private OutputDirectoryPreference, whose get tries to create the
 * folder on every read and returns the path even if that fails. Writes go through the static set,
 * which creates the folder first and saves the path only if that worked; the inner class blocks
 * its own set(String), so the path can't be saved that way.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.preferences.StringPreference;
import com.tools.screenshot.utils.DrawableUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class OutputDirectorySetting extends Preference {

    public static final String KEY = "screenshot_output_dir";

    public OutputDirectorySetting(Context context) {
        super(context);
        configure();
    }

    public OutputDirectorySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public OutputDirectorySetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }


    /**
     * The summary shows the directory as currently saved, so reading it here also tries to create
     * that folder.
     */
    private void configure() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_folder_black_24dp));
        String defaultDirectory = defaultDirectory();
        setDefaultValue(defaultDirectory);
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        File directory = getDirectory(sharedPreferences);
        setSummary(directory.getAbsolutePath());
    }

    /**
     * Computed on each call, not cached, so it follows whatever public Pictures path the platform
     * reports at that moment.
     */
    private static String defaultDirectory() {
        final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final File captureFolder = new File(pictures, "ScreenshotCapture");
        return captureFolder.getAbsolutePath();
    }


    //
    // Static helper methods
    //

    @NonNull
    public static File getDirectory(@NonNull SharedPreferences sharedPreferences) {
        final OutputDirectoryPreference outputDirectoryPreference = new OutputDirectoryPreference(sharedPreferences);
        final String outputDirectoryString = outputDirectoryPreference.get();
        return new File(outputDirectoryString);
    }

    /**
     * Returns false and leaves the saved path unchanged when the folder cannot be created; the
     * logged error includes the external storage state to help explain the failure.
     */
    public static boolean set(@NonNull SharedPreferences sharedPreferences, @NonNull File outputDir) {
        boolean result = true;
        try {
            FileUtils.forceMkdir(outputDir);
        } catch (IOException e) {
            String message = String.format(Locale.ENGLISH, "failed to create dir=%s storageState=%s", outputDir, Environment.getExternalStorageState());
            Timber.e(new RuntimeException(message, e));
            result = false;
        }

        if (result) {
            OutputDirectoryPreference outputDirectoryPreference = new OutputDirectoryPreference(sharedPreferences);
            outputDirectoryPreference.setDirectory(outputDir);
        }
        return result;
    }



    //
    // Internal class
    //

    private static final class OutputDirectoryPreference extends StringPreference {
        OutputDirectoryPreference(SharedPreferences sharedPreferences) {
            super(sharedPreferences, KEY, defaultDirectory());
        }

        /**
         * Saves the absolute form of the path through the base class; the only way to write the
         * path, since set(String) below throws.
         */
        final void setDirectory(File directory){
            super.set(directory.getAbsolutePath());
        }

        @Override
        public final String get(){
            final String defaultDirString = defaultDirectory();
            // Uses the freshly computed default when nothing is saved; a failed mkdir is only
            // logged at debug level and the path is returned anyway.
            final String currentDirString = sharedPreferences.getString(KEY, defaultDirString);
            final File currentDir = new File(currentDirString);
            try {
                FileUtils.forceMkdir(currentDir);
            } catch (IOException e) {
                Timber.d(e);
            }
            return currentDirString;
        }

        @Override
        public final void set(String value){
            throw new UnsupportedOperationException("set now allowed here");
        }
    }
}
