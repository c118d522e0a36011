/*
 * Adjusts the screenshot preference screen and handles clicks on the output folder entry. The
 * fragment injects this object and then calls init once. init removes the delay and format entries
 * when the ROOT_STATUS flag is false and makes this object the click listener of the folder entry.
 * A click opens FolderDialog with the current save location, and a folder entered there is stored
 * through OutputDirectorySetting, shown in the summary and logged.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.FolderDialog;
import com.tools.screenshot.settings.screenshot.ui.preferences.ImageFormatSetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.ScreenshotDelaySetting;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.ToastUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The screenshot tab: picks the output folder and offers only the options that apply to how this
 * device takes screenshots.
 */
public class ScreenshotSettingsPresenter implements Preference.OnPreferenceClickListener {

    @Inject
    Analytics analytics;

    /**
     * Read only in init, so its value at injection time decides which entries the screen shows.
     */
    @Inject
    @Named("ROOT_STATUS")
    boolean isRooted;

    /**
     * Filled by the component; the running service reads every screenshot setting again for each
     * capture, so nothing on this screen has to restart it.
     */
    @Inject
    ScreenshotManager screenshotManager;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    ScreenshotSettings screenshotSettings;

    /**
     * Without root status the system takes the screenshot and the app only moves it to the output
     * folder, so the delay and the image format do not apply.
     */
    void init(@NonNull PreferenceScreen screen) {
        if (!isRooted) {
            remove(screen, ScreenshotDelaySetting.KEY);
            remove(screen, ImageFormatSetting.KEY);
        }
        // Unlike remove, this lookup is not null-checked, so the layout must contain the output
        // directory entry or init throws.
        screen.findPreference(OutputDirectorySetting.KEY).setOnPreferenceClickListener(this);
    }

    /**
     * Missing keys are skipped, so a layout without one of these entries is left as it is.
     */
    private static void remove(PreferenceScreen screen, String key) {
        final Preference preference = screen.findPreference(key);
        if (preference != null) {
            screen.removePreference(preference);
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        FolderDialog.show(preference.getContext(), R.string.save_location,
                screenshotSettings.saveLocation().getAbsolutePath(), new FolderDialog.Listener() {
                    @Override
                    public void onFolderEntered(@NonNull File folder) {
                        // set creates the folder first and keeps the old one when that fails.
                        if (OutputDirectorySetting.set(sharedPreferences, folder)) {
                            // The summary is read back from screenshotSettings rather than from
                            // folder, so it shows the location as the settings resolve it.
                            preference.setSummary(screenshotSettings.saveLocation().getAbsolutePath());
                            analytics.logSettingChanged(OutputDirectorySetting.KEY, folder.getAbsolutePath());
                        } else {
                            ToastUtils.showShortToast(preference.getContext(), R.string.could_not_create_folder);
                        }
                    }
                });
        // True marks the click as handled.
        return true;
    }
}
