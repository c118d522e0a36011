/*
 * A checkbox preference saved under KEY and unchecked until the user ticks it, shown with a fixed
 * message icon. Each of the three constructors runs configure, so building it from XML or in code
 * gives the same key, icon and default.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class DisplayMessageSetting extends CheckBoxPreference {

    /**
     * The name the checked state is saved under in the default shared preferences.
     */
    public static final String KEY = "display_msg_after_capture";

    public static final boolean DEFAULT_VALUE = false;

    public DisplayMessageSetting(Context context) {
        super(context);
        configure();
    }

    public DisplayMessageSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public DisplayMessageSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    /**
     * Runs after the super constructor, so the key, icon and default set here replace any given by
     * XML attributes; the default is only written when KEY has no saved value yet.
     */
    private void configure() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_message_black_24dp));
        setDefaultValue(DEFAULT_VALUE);
    }
}
