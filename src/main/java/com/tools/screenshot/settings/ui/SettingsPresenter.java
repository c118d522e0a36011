/*
 * Keeps one flag for whether the settings screen should ask its caller to restart, sets the
 * activity result to match it, and carries the flag across recreation. A change sets the flag
 * through onAppearanceChanged(), save() writes it to the bundle, and restore() reads it back and
 * sets the result again.
 */
package com.tools.screenshot.settings.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Keeps the result of the settings screen. The home screen restarts on RESULT_OK, which it needs
 * after a change of theme or language; the flag is kept in the saved state, so a recreated
 * settings screen still returns it.
 */
public class SettingsPresenter {

    private static final String STATE_RESTART_HOME = "restart_home";

    private boolean restartHome;

    void restore(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // A null bundle means a first start, so the flag starts false and the result is left as
        // the framework default.
        restartHome = savedInstanceState != null && savedInstanceState.getBoolean(STATE_RESTART_HOME);
        if (restartHome) {
            // A recreated activity is a new instance whose result is unset, so RESULT_OK has to be
            // set again here.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    void onAppearanceChanged(@NonNull Activity activity) {
        restartHome = true;
        // The result is set at once, so leaving the screen right after a change still reports it.
        activity.setResult(Activity.RESULT_OK);
    }

    void save(@NonNull Bundle outState) {
        // This writes the key that restore() reads.
        outState.putBoolean(STATE_RESTART_HOME, restartHome);
    }
}
