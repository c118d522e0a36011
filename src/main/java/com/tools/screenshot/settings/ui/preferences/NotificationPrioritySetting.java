/*
 * List preference for the notification priority. The stored value is the NotificationCompat
 * priority written as a string. label() turns a stored string into its visible name by finding its
 * position in VALUES and indexing R.array.notification_priorities. get() turns the stored string
 * into an int, using the default priority when it cannot be parsed. The summary is set once from
 * the stored value and updated from each new value before it is stored.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;

/**
 * Priority of the screenshot service's notification, stored as the NotificationCompat priority
 * number in a string: "-2" minimum to "2" maximum, "0" by default.
 */
public class NotificationPrioritySetting extends ListPreference implements Preference.OnPreferenceChangeListener {

    public static final String KEY = "notification_priority";

    /**
     * Used both as the preference default and as the fallback for an unset key in get(), so both
     * give the same value.
     */
    private static final String DEFAULT_VALUE = String.valueOf(NotificationCompat.PRIORITY_DEFAULT);

    /**
     * Positions match R.array.notification_priorities.
     */
    private static final String[] VALUES = {
            String.valueOf(NotificationCompat.PRIORITY_MIN),
            String.valueOf(NotificationCompat.PRIORITY_LOW),
            String.valueOf(NotificationCompat.PRIORITY_DEFAULT),
            String.valueOf(NotificationCompat.PRIORITY_HIGH),
            String.valueOf(NotificationCompat.PRIORITY_MAX)
    };

    public NotificationPrioritySetting(Context context) {
        super(context);
        configure();
    }

    public NotificationPrioritySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        setKey(KEY);
        setTitle(R.string.notification_priority);
        setDefaultValue(DEFAULT_VALUE);
        setEntries(R.array.notification_priorities);
        setEntryValues(VALUES);
        // This goes through get() and back to a string, so a stored value that cannot be parsed is
        // shown as the default priority.
        setSummary(label(String.valueOf(get(PreferenceManager.getDefaultSharedPreferences(getContext())))));
        setOnPreferenceChangeListener(this);
    }

    private String label(String value) {
        // indexOf compares strings. For example, "1" is at position 3 and gets the fourth label.
        final int index = Arrays.asList(VALUES).indexOf(value);
        // An unknown string such as "7" gives -1 and is replaced by the position of DEFAULT_VALUE,
        // 2, so it shows the third label.
        return getContext().getResources().getStringArray(R.array.notification_priorities)[index < 0 ? Arrays.asList(VALUES).indexOf(DEFAULT_VALUE) : index];
    }

    public static int get(@NonNull SharedPreferences sharedPreferences) {
        // PRIORITY_DEFAULT is the fallback for a stored string that is not a number.
        return ParseUtils.parseInt(sharedPreferences.getString(KEY, DEFAULT_VALUE), NotificationCompat.PRIORITY_DEFAULT);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is one of VALUES, as set in configure(), so it is found in the list.
        preference.setSummary(label(String.valueOf(newValue)));
        return true;
    }
}
