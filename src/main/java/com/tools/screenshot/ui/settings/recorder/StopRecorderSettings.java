/*
 * Answers the recorder's stop conditions: whether recording ends on a shake, when the screen goes
 * off, or when a timer runs out. It also gives the shake sensitivity and the timer length. The
 * shake and timer switches are read through ISharedPreferences, and the remaining values come from
 * static helpers on SharedPreferences. Every call reads the stored value again, so nothing is
 * cached here.
 */
package com.tools.screenshot.ui.settings.recorder;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.stop.PowerOffPreference;
import com.tools.screenshot.settings.video.ui.preferences.stop.ShakeSensitivityPreference;
import com.tools.screenshot.settings.video.ui.preferences.stop.StopTimerPreference;

public class StopRecorderSettings
{
	private final Context context;
	private final SharedPreferences sharedPreferences;
	private final ISharedPreferences preferences;

	public StopRecorderSettings(final Context context,
								final SharedPreferences sharedPreferences,
								final ISharedPreferences preferences)
	{
		this.context = context;
		this.sharedPreferences = sharedPreferences;
		this.preferences = preferences;
	}

	public int shakeSensitivity()
	{
		return ShakeSensitivityPreference.get(sharedPreferences);
	}

	public boolean stopOnPowerOff()
	{
		return PowerOffPreference.stopOnScreenOff(sharedPreferences);
	}

	public boolean stopOnShake()
	{
		// This key is a literal, while the timer key below is a string resource. Both default to
		// off, as their switches (StopByShakePreference, StopByTimePreference) do.
		return preferences.getBoolean("shake_preference", false);
	}

	/**
	 * The key is resolved from a string resource on each call, so the Context must be able to
	 * reach the app's resources.
	 */
	public boolean stopOnTimerExpiration()
	{
		return preferences.getBoolean(context.getString(R.string.pref_stop_by_time), false);
	}

	/**
	 * Reads the delay through the helper on SharedPreferences, apart from the on/off switch read
	 * through ISharedPreferences above.
	 */
	public long stopTimerSecs()
	{
		return StopTimerPreference.getDelaySecs(sharedPreferences);
	}
}
