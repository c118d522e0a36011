/*
 * Thin reader over the camera overlay preferences. Each getter forwards to the matching preference
 * class with the shared SharedPreferences, so values are never cached and a changed setting shows
 * on the next call.
 */
package com.tools.screenshot.ui.settings.recorder;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.settings.video.ui.preferences.camera.CameraFacingPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraSizePreference;

/**
 * Reads the camera overlay preferences (lens, opacity, size) on every call.
 */
public class CameraSettings
{
	private final Context context;
	private final SharedPreferences sharedPreferences;

	public CameraSettings(final Context context, final SharedPreferences sharedPreferences)
	{
		this.context = context;
		this.sharedPreferences = sharedPreferences;
	}

	/**
	 * A CameraCharacteristics.LENS_FACING_* value.
	 */
	public int facing()
	{
		return CameraFacingPreference.get(sharedPreferences);
	}

	/**
	 * Percentage from 1 to 100.
	 */
	public int opacity()
	{
		return CameraOpacityPreference.getInt(sharedPreferences);
	}

	/**
	 * Side of the square preview in pixels.
	 */
	public int size()
	{
		// The only getter that needs the Context as well as the preferences.
		return CameraSizePreference.getSize(context, sharedPreferences);
	}
}
