/*
 * List preference for the app's colour theme. Its stored value is a position in THEMES written as
 * a string, with matching names in R.array.theme_names. index() parses and range-checks the stored
 * value, getThemeRes() maps it to a style, and getPrimaryColor() reads that style's colorPrimary.
 * The summary is set from the stored index at setup and from each new value on change.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.ParseUtils;

/**
 * The app's colour theme. The stored value is an index into THEMES, as a string; "0" is the
 * default AppTheme.
 */
public class ThemeSetting extends ListPreference implements Preference.OnPreferenceChangeListener {

    public static final String KEY = "screenshot_app_theme";

    /**
     * The preference default and the parse fallback, so an unset key selects the first style.
     */
    private static final String DEFAULT_VALUE = "0";

    /**
     * Positions match R.array.theme_names.
     */
    private static final int[] THEMES = {
            R.style.AppTheme,
            R.style.AppTheme_Indigo,
            R.style.AppTheme_Teal,
            R.style.AppTheme_Green,
            R.style.AppTheme_Red,
            R.style.AppTheme_DeepOrange
    };

    public ThemeSetting(Context context) {
        super(context);
        configure();
    }

    public ThemeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        setKey(KEY);
        setTitle(R.string.theme);
        setDefaultValue(DEFAULT_VALUE);
        setEntries(R.array.theme_names);
        // Entry values "0" to "5" are derived from THEMES.length, so a new style needs a matching
        // name at the same position in R.array.theme_names.
        final String[] values = new String[THEMES.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(i);
        }
        setEntryValues(values);
        // index() always returns a position within THEMES, so a bad stored value shows the first
        // name instead of failing.
        setSummary(getContext().getResources().getStringArray(R.array.theme_names)[index(
                PreferenceManager.getDefaultSharedPreferences(getContext()))]);
        setOnPreferenceChangeListener(this);
    }

    /**
     * A value that is not a theme index reads as the default theme.
     */
    private static int index(SharedPreferences sharedPreferences) {
        // A value that cannot be parsed becomes 0.
        final int index = ParseUtils.parseInt(sharedPreferences.getString(KEY, DEFAULT_VALUE), 0);
        // For example, "9" parses to 9, which is not below 6 and becomes 0. "-1" also becomes 0.
        return index >= 0 && index < THEMES.length ? index : 0;
    }

    @StyleRes
    public static int getThemeRes(@NonNull SharedPreferences sharedPreferences) {
        return THEMES[index(sharedPreferences)];
    }

    /**
     * The colorPrimary of the chosen theme.
     */
    public static int getPrimaryColor(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
        // This reads the attribute from the style resource itself, not from the context's current
        // theme, so it gives the colour of the chosen theme even before any screen uses it.
        final TypedArray attributes = context.obtainStyledAttributes(getThemeRes(sharedPreferences), new int[]{R.attr.colorPrimary});
        try {
            // 0 is returned when the style does not define colorPrimary.
            return attributes.getColor(0, 0);
        } finally {
            // recycle() is in finally so the TypedArray is released even if getColor throws.
            attributes.recycle();
        }
    }

    /**
     * The new theme shows once a screen is recreated; the summary changes at once.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is one of the entry values "0" to "5" built in configure(), so it indexes the
        // names directly.
        preference.setSummary(getContext().getResources().getStringArray(R.array.theme_names)[
                ParseUtils.parseInt(String.valueOf(newValue), 0)]);
        return true;
    }
}
