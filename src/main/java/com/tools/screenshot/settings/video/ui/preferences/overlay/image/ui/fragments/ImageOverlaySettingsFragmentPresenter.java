/*
 * Handles the image overlay settings screen. It starts an image picker when the path row is
 * clicked, rewrites the size and opacity summaries as those values change, and logs each action to
 * Analytics. The flow is: init registers this presenter on the three preferences, a click starts
 * the picker through the fragment, and the fragment forwards the result to onActivityResult. That
 * method copies the image into the files directory, stores its path, and deletes the image stored
 * before.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImagePathPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageSizePreference;
import com.tools.screenshot.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Picks the overlay image and labels its size and opacity. A picked image is copied into the
 * app's files: the picker hands out a content URI, while ImagePathPreference keeps a file path
 * that the recorder's overlay must still be able to read later.
 */
public class ImageOverlaySettingsFragmentPresenter implements Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {

    /**
     * The request code onActivityResult checks, so results meant for other requests are ignored.
     */
    static final int REQUEST_PICK_IMAGE = 1;

    @Inject
    Analytics analytics;

    /**
     * Starts as an empty reference, so a click before init, or after the fragment has been
     * collected, does nothing.
     */
    private WeakReference<Fragment> fragment = new WeakReference<>(null);

    void init(@NonNull Fragment fragment, @NonNull PreferenceScreen screen) {
        this.fragment = new WeakReference<>(fragment);
        // findPreference returns null for a key missing from the inflated screen, so all three
        // keys must be present.
        screen.findPreference(ImagePathPreference.KEY).setOnPreferenceClickListener(this);
        screen.findPreference(ImageSizePreference.KEY).setOnPreferenceChangeListener(this);
        screen.findPreference(ImageOpacityPreference.KEY).setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final Fragment f = fragment.get();
        if (f != null) {
            try {
                f.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
                // Logged only once the picker has started. If no app handles the intent, the
                // exception skips this line.
                analytics.logPickImage();
            } catch (ActivityNotFoundException e) {
                ToastUtils.showLongToast(preference.getContext(), R.string.no_suitable_app_found);
            }
        }
        // Returning true marks the click as handled whether or not a picker opened.
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // String.valueOf also copes with a non-String value and gives the text the summary and the
        // analytics log expect.
        final String value = String.valueOf(newValue);
        if (preference instanceof ImageSizePreference) {
            ((ImageSizePreference) preference).updateSummary(value);
        } else if (preference instanceof ImageOpacityPreference) {
            ((ImageOpacityPreference) preference).updateSummary(value);
        }
        analytics.logSettingChanged(preference.getKey(), value);
        // Returning true lets the preference save the new value.
        return true;
    }

    /**
     * Stores the picked image; a cancelled pick changes nothing. The image picked before is
     * deleted once the new one is stored.
     */
    void onActivityResult(@NonNull Context context, @NonNull SharedPreferences sharedPreferences,
                          int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        // The timestamp gives every pick a new file name, so the copy never overwrites the image
        // still stored under KEY.
        final File file = new File(context.getFilesDir(), "overlay_image_" + System.currentTimeMillis());
        // On a failed copy the stored path and the earlier image stay as they were.
        if (!copy(context, data.getData(), file)) {
            ToastUtils.showShortToast(context, R.string.could_not_load_image);
            return;
        }
        // The old path is read before it is overwritten, so that file can still be found and
        // deleted afterwards.
        final String previous = sharedPreferences.getString(ImagePathPreference.KEY, null);
        // The new path is stored before the old file is deleted, so KEY never names a file that
        // was already removed.
        sharedPreferences.edit().putString(ImagePathPreference.KEY, file.getAbsolutePath()).apply();
        // Only files directly inside the app's files directory are deleted.
        if (previous != null && new File(previous).getParentFile().equals(context.getFilesDir())) {
            FileUtils.deleteQuietly(new File(previous));
        }
        analytics.logSettingChanged(ImagePathPreference.KEY, "picked");
    }

    private static boolean copy(Context context, Uri uri, File file) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            // Returns true only after the whole stream has been written to the file.
            FileUtils.copyInputStreamToFile(in, file);
            return true;
        } catch (IOException | SecurityException e) {
            Timber.e(e, "failed to copy uri=%s", uri);
            return false;
        } finally {
            // Runs on every path, including the null-stream return. closeQuietly accepts a null
            // stream.
            IOUtils.closeQuietly(in);
        }
    }
}
