/*
 * Switch preference that sets up its own key, title, summary and default in code, with a static
 * reader that uses the same key and default.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * Whether the screenshot service starts when the device has booted. Off by default.
 */
public class AutoStartSetting extends SwitchPreference {

    public static final String KEY = "auto_start_service";

    public static final boolean DEFAULT_VALUE = false;

    public AutoStartSetting(Context context) {
        super(context);
        configure();
    }

    public AutoStartSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    /**
     * Both constructors end here, so an instance built in code and one inflated from XML get the
     * same key and default.
     */
    private void configure() {
        setKey(KEY);
        setTitle(R.string.auto_start);
        setSummary(R.string.auto_start_summary);
        // The default applies only while nothing is stored under KEY. get() passes the same
        // constant, so a read gives false before the switch has ever been shown.
        setDefaultValue(DEFAULT_VALUE);
    }

    public static boolean get(@NonNull SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
    }
}
