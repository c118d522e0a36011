/*
 * A checkbox preference saved under KEY that starts checked, unlike the other checkbox flags here,
 * and shows a fixed vibration icon. Each constructor runs configure.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class VibrateSetting extends CheckBoxPreference {

    public static final String KEY = "vibrate_after_capture";

    public static final boolean DEFAULT_VALUE = true;

    public VibrateSetting(Context context) {
        super(context);
        configure();
    }

    public VibrateSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public VibrateSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    /**
     * Runs after the super constructor, so these values replace XML ones; the true default is only
     * written when KEY has no saved value yet.
     */
    private void configure() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_vibration_black_24dp));
        setDefaultValue(DEFAULT_VALUE);
    }
}
