/*
 * Gives the settings screen its tab titles, builds the fragment for each tab position and logs
 * which tab was chosen. All three methods share one order of positions: 0 app, 1 screenshot, 2
 * video. Recording support, injected as a flag, decides whether the third tab exists.
 */
package com.tools.screenshot.settings.ui;

import android.app.Fragment;
import android.support.annotation.StringRes;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsFragment;
import com.tools.screenshot.settings.video.ui.VideoSettingsFragment;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The tabs of the settings screen: app, screenshot and, on a device that can record the screen,
 * video.
 */
public class TabsPresenter {

    /**
     * Indexed by tab position, so the order must stay the same as in titles() and fragment().
     */
    private static final String[] NAMES = {"app", "screenshot", "video"};

    @Inject
    Analytics analytics;

    @Inject
    @Named("RECORD_STATUS")
    boolean canRecord;

    @StringRes
    int[] titles() {
        // Without recording support only two titles come back, so a caller that sizes its tabs
        // from this array never asks for position 2.
        return canRecord
                ? new int[]{R.string.tab_app, R.string.tab_screenshot, R.string.tab_video}
                : new int[]{R.string.tab_app, R.string.tab_screenshot};
    }

    Fragment fragment(int position) {
        switch (position) {
            case 0:
                return new AppSettingsFragment();
            case 1:
                return new ScreenshotSettingsFragment();
            // Every position other than 0 and 1 falls through to the video tab, including
            // out-of-range ones.
            default:
                return new VideoSettingsFragment();
        }
    }

    void onTabSelected(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        analytics.logContentView("settings_tab", NAMES[position]);
    }
}
