/*
 * Gathers the screen-recorder options: the countdown, the camera, the magic button and its border,
 * and the on-screen recording duration. Most values come from static helpers on the preference
 * classes that read the SharedPreferences. showCountdown instead reads ISharedPreferences, using a
 * key taken from a string resource. The stop conditions and the video output settings live in
 * separate StopRecorderSettings and VideoSettings objects, which are passed in at construction.
 */
package com.tools.screenshot.ui.settings.recorder;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.CountdownPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.MagicButtonBorderPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.MagicButtonPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.ShowRecordingDurationPreference;

public class RecorderSettings
{
	private final Context context;
	private final ISharedPreferences preferences;
	private final SharedPreferences sharedPreferences;
	private final VideoSettings videoSettings;
	private final StopRecorderSettings stopRecorderSettings;

	/**
	 * Both preference interfaces are kept because some options are read through static helpers on
	 * SharedPreferences and others through ISharedPreferences.
	 */
	public RecorderSettings(final Context context,
							final SharedPreferences sharedPreferences,
							final ISharedPreferences preferences,
							final StopRecorderSettings stopRecorderSettings,
							final VideoSettings videoSettings)
	{
		this.context = context;
		this.preferences = preferences;
		this.sharedPreferences = sharedPreferences;
		this.stopRecorderSettings = stopRecorderSettings;
		this.videoSettings = videoSettings;
	}

	public int countdownSecs()
	{
		return CountdownPreference.getCountdownSecs(sharedPreferences);
	}

	public boolean showCamera()
	{
		return CameraPreference.showCamera(context, sharedPreferences);
	}

	public boolean showCountdown()
	{
		// Defaults to true, so the countdown is shown until the user turns it off. Its length
		// comes from countdownSecs().
		return preferences.getBoolean(context.getString(R.string.pref_enable_countdown), true);
	}

	public boolean showMagicButton()
	{
		return MagicButtonPreference.isEnabled(sharedPreferences);
	}

	public boolean showMagicButtonBorder()
	{
		return MagicButtonBorderPreference.showBorder(sharedPreferences);
	}

	public boolean showRecordingDuration()
	{
		return ShowRecordingDurationPreference.showDuration(sharedPreferences);
	}

	/**
	 * Returns the same instance given to the constructor on every call, so settings read through
	 * it reflect the same preference stores.
	 */
	public StopRecorderSettings stopSettings()
	{
		return this.stopRecorderSettings;
	}

	/**
	 * Returns the VideoSettings instance passed in at construction, not a new one built per call.
	 */
	public VideoSettings videoSettings()
	{
		return this.videoSettings;
	}
}
