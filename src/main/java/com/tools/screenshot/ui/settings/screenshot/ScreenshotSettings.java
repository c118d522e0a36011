/*
 * Answers the screenshot-capture options. The image format, the capture delay and the output
 * directory come from static helpers reading SharedPreferences. The on/off flags read
 * ISharedPreferences by literal keys, except saveSilently, which takes its key from a string
 * resource.
 */
package com.tools.screenshot.ui.settings.screenshot;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.screenshot.ui.preferences.ImageFormatSetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.ScreenshotDelaySetting;

import java.io.File;

public class ScreenshotSettings
{
	private final Context context;
	private final SharedPreferences sharedPreferences;
	private final ISharedPreferences preferences;

	public ScreenshotSettings(final Context context,
							  final SharedPreferences sharedPreferences,
							  final ISharedPreferences preferences)
	{
		this.context = context;
		this.sharedPreferences = sharedPreferences;
		this.preferences = preferences;
	}

	public Bitmap.CompressFormat compressFormat()
	{
		return ImageFormatSetting.getCompressFormat(sharedPreferences);
	}

	public long delayMillis()
	{
		return ScreenshotDelaySetting.getDelayInMillis(sharedPreferences);
	}

	public boolean displayMessage()
	{
		return preferences.getBoolean("display_msg_after_capture", false);
	}

	/**
	 * Gives the chosen format as a string, while compressFormat() gives the Bitmap.CompressFormat
	 * from the same helper class.
	 */
	public String format()
	{
		return ImageFormatSetting.get(context, sharedPreferences);
	}

	public boolean playSound()
	{
		return preferences.getBoolean("play_sound_after_capture", false);
	}

	/**
	 * The literal key and the false default repeat RemovePromotionalMessagePreference.KEY and
	 * DEFAULT_VALUE.
	 */
	public boolean removePromotion()
	{
		return preferences.getBoolean("remove_promotional_msg", false);
	}

	public File saveLocation()
	{
		return OutputDirectorySetting.getDirectory(sharedPreferences);
	}

	public boolean saveSilently()
	{
		return preferences.getBoolean(context.getString(R.string.pref_save_screenshot_silently), false);
	}

	public boolean showHeadsUpNotification()
	{
		return preferences.getBoolean("heads_up_notification_pref", false);
	}

	public boolean vibrate()
	{
		// The only flag in this class that defaults to true, so vibration stays on until the user
		// turns it off.
		return preferences.getBoolean("vibrate_after_capture", true);
	}
}
