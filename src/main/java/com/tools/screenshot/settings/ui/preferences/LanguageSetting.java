/*
 * List preference for the app's language. Each code in R.array.language_values is shown under its
 * own name, and the preference keeps its summary in step with the stored or newly chosen code.
 * getLocale() reads the stored code with the system language as fallback. The preference listens
 * to its own changes so the summary updates before the value is stored.
 */
package com.tools.screenshot.settings.ui.preferences;

import ab.utils.LocaleUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

import java.util.Locale;

/**
 * The language of the app's texts, as a language code such as "en". Until one is chosen it is
 * the system language. Only languages the app has texts in (R.array.language_values) are offered.
 */
public class LanguageSetting extends ListPreference implements Preference.OnPreferenceChangeListener {

    public static final String KEY = "pref_language";

    public LanguageSetting(Context context) {
        super(context);
        configure();
    }

    public LanguageSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        setKey(KEY);
        setTitle(R.string.language);
        // The stored values are the codes themselves, and the visible entries are built from them
        // in the same order.
        final String[] values = getContext().getResources().getStringArray(R.array.language_values);
        final String[] entries = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            entries[i] = displayName(values[i]);
        }
        setEntries(entries);
        setEntryValues(values);
        // This is read before any choice exists, so an unset preference shows the system language,
        // even if that language is not in the list.
        setSummary(displayName(getLocale(getContext(), PreferenceManager.getDefaultSharedPreferences(getContext()))));
        setOnPreferenceChangeListener(this);
    }

    /**
     * The language's name in that language, e.g. "English" for "en".
     */
    private static String displayName(String language) {
        // Only the language code is given, with no country, so the name has no regional variant.
        final Locale locale = new Locale(language);
        return locale.getDisplayLanguage(locale);
    }

    public static String getLocale(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
        // The fallback is computed on every call, so until a value is stored the result follows
        // the device's current language.
        return sharedPreferences.getString(KEY, LocaleUtils.getSystemLanguage());
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is the entry value that was picked, a language code. Returning true lets the
        // framework store it.
        preference.setSummary(displayName(String.valueOf(newValue)));
        return true;
    }
}
