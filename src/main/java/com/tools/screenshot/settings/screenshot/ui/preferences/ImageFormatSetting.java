/*
 * A list setting that saves the chosen image format as a string index under KEY, defaulting to
 * "0", and shows the matching label from the entries_image_format array as its summary. It listens
 * to its own changes to refresh that summary and log an analytics event with the chosen label.
 * Static helpers let other code turn the saved index into a label or a Bitmap.CompressFormat,
 * where 0 maps to PNG and 1 to JPEG.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.tools.screenshot.R;

public class ImageFormatSetting extends ListPreference implements Preference.OnPreferenceChangeListener {

    public static final String KEY = "screenshot_image_format";

    public ImageFormatSetting(Context context) {
        super(context);
        configure();
    }

    public ImageFormatSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    /**
     * Parses the value as an index into the label array, e.g. "1" returns the second label; a
     * non-numeric value throws NumberFormatException and an index past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    @NonNull
    private String getEntryLabel(@NonNull String value) {
        final int i = Integer.parseInt(value);
        final String[] labels = getContext().getResources()
                .getStringArray(R.array.entries_image_format);
        return labels[i];
    }

    private void configure() {
        setKey(KEY);
        setDefaultValue("0");
        final Context context = getContext();
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the default shared preferences directly so the summary shows the saved choice from
        // construction on; with nothing saved, "0" picks the first label.
        final String valueString = sharedPreferences.getString(KEY, "0");
        final String label = getEntryLabel(valueString);
        setSummary(label);
        setOnPreferenceChangeListener(this);
    }

    /**
     * Same lookup as getEntryLabel, but static and using the caller's preferences and context.
     */
    public static String get(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
        final int index = Integer.parseInt(sharedPreferences.getString(KEY, "0"));
        final String[] labels = context.getResources().getStringArray(R.array.entries_image_format);
        return labels[index];
    }

    /**
     * Only indices 0 and 1 are mapped; any other saved index throws IllegalStateException, e.g.
     * "2" gives the message "illegal index=2".
     */
    public static Bitmap.CompressFormat getCompressFormat(SharedPreferences sharedPreferences) {
        final int index = Integer.parseInt(sharedPreferences.getString(KEY, "0"));
        switch (index){
            case 0:
                return Bitmap.CompressFormat.PNG;
            case 1:
                return Bitmap.CompressFormat.JPEG;
            default:
                throw new IllegalStateException(String.format("illegal index=%d", index));
        }
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String label = getEntryLabel(newValue.toString());
        preference.setSummary(label);
        final CustomEvent event = new CustomEvent("set_image_format");
        event.putCustomAttribute("format", label);
        Answers.getInstance().logCustom(event);
        return true;
    }
}
