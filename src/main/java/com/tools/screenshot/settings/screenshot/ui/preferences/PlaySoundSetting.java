/*
 * A checkbox preference saved under KEY and unchecked by default, shown with a fixed sound icon.
 * Each constructor runs configure, so XML inflation and creation in code end up the same.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class PlaySoundSetting extends CheckBoxPreference {

    public static final String KEY = "play_sound_after_capture";

    public static final boolean DEFAULT_VALUE = false;

    public PlaySoundSetting(Context context) {
        super(context);
        configure();
    }

    public PlaySoundSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public PlaySoundSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    /**
     * Runs after the super constructor, so the key, icon and default here replace XML values; the
     * default is only written while KEY has no saved value.
     */
    private void configure() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_sound_black_24dp));
        setDefaultValue(DEFAULT_VALUE);
    }
}
