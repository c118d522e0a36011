/*
 * Declares no behaviour of its own. The two package-private fields stay null until injection runs,
 * so subclasses must not read them before then.
 */
package com.tools.screenshot.ui.edit.image;

import ab.preferences.ISharedPreferences;

import android.support.v4.app.Fragment;

import com.tools.screenshot.analytics.Analytics;

import javax.inject.Inject;

/**
 * Base of the edit tools that show the image scaled to fit their view and keep their options in
 * the preferences. UIComponent injects these two fields; the crop tool does not build on it.
 */
public abstract class AbstractAutoScaleEditImageFragment extends Fragment {
    @Inject
    Analytics analytics;
    @Inject
    ISharedPreferences preferences;
}
