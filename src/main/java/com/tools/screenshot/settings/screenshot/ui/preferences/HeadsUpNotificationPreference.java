/*
 * A checkbox preference saved under KEY and unchecked by default, which sets its own title and
 * summary from string resources instead of taking them from XML. Each constructor runs configure,
 * so creating it in code or by inflation gives the same result.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;

public class HeadsUpNotificationPreference extends CheckBoxPreference {

    public static final String KEY = "heads_up_notification_pref";

    public static final boolean DEFAULT_VALUE = false;

    public HeadsUpNotificationPreference(Context context) {
        super(context);
        configure();
    }

    public HeadsUpNotificationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public HeadsUpNotificationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    /**
     * Runs after the super constructor has read any XML attributes, so the title and summary here
     * replace those; the default only applies while KEY holds no saved value.
     */
    private void configure() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
        setTitle(R.string.heads_up_notification);
        setSummary(R.string.heads_up_notification_summary);
    }
}
