/*
 * Lets one provider object configure a ListPreference. setProvider copies the key, default,
 * labels, values, title, summary and icon from the provider and registers the preference as its
 * own change listener, so every choice the user makes passes through provider.update as a string
 * before it is stored. setProvider must run before the user can change the value, because provider
 * stays null until then and onPreferenceChange dereferences it.
 */
package com.tools.screenshot.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.utils.DrawableUtils;

/**
 * A list preference described entirely by a ListValueProvider: its key, values, labels, title,
 * summary and icon. Subclasses only pick the provider, which also reads the stored value for
 * code that has no preference object.
 */
public abstract class ListValueProviderPreference extends ListPreference implements Preference.OnPreferenceChangeListener {
    /**
     * Null until setProvider runs; the wildcard fits because only the string form of the values is
     * handled here.
     */
    private ListValueProvider<?> provider;

    public ListValueProviderPreference(Context context) {
        super(context);
    }

    public ListValueProviderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The title is taken from the value stored now; later changes go through provider.update.
     */
    public void setProvider(@NonNull ListValueProvider<?> provider) {
        this.provider = provider;
        final Context context = getContext();
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is set first so the preference reads and writes the provider's entry; the
        // default value applies only while nothing is stored under that key.
        setKey(provider.key());
        setDefaultValue(provider.defaultValue(context));
        setEntries(provider.entries(context));
        setEntryValues(provider.values(context));
        setTitle(provider.title(context, sharedPreferences));
        setSummary(provider.summary(context));
        // DrawableUtils turns the provider's resource id into the drawable shown beside the title.
        setIcon(DrawableUtils.getIconDrawable(context, provider.icon()));
        setOnPreferenceChangeListener(this);
    }

    /**
     * The provider decides whether the new value is saved.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // String.valueOf turns even a null newValue into the text "null", so update always
        // receives a non-null string as its contract requires.
        return provider.update(preference, String.valueOf(newValue));
    }

    /**
     * Values and entries must have the same length and order: the entry at a value's index is
     * that value's label.
     */
    public interface ListValueProvider<T> {
        @NonNull
        String key();

        @NonNull
        T value(@NonNull Context context, @NonNull SharedPreferences sharedPreferences);

        @NonNull
        String valueString(@NonNull Context context, @NonNull SharedPreferences sharedPreferences);

        @NonNull
        String defaultValue(@NonNull Context context);

        @NonNull
        CharSequence title(@NonNull Context context, @NonNull SharedPreferences sharedPreferences);

        @NonNull
        CharSequence summary(@NonNull Context context);

        @DrawableRes
        int icon();

        @NonNull
        String[] values(@NonNull Context context);

        @NonNull
        String[] entries(@NonNull Context context);

        /**
         * Called before newValue is saved; false keeps the old value.
         */
        boolean update(@NonNull Preference preference, @NonNull String newValue);
    }
}
