/*
 * Exposes the recording parameters: bit rate, frame rate, orientation, audio, pause support, save
 * location and the video size percentage. Most reads go through static helpers on the preference
 * classes. The save location and the size percentage go through ISharedPreferences. Pausing has a
 * setter as well as a getter, and the two use different routes: the setter writes a literal key,
 * while the getter asks PauseRecordingPreference.
 */
package com.tools.screenshot.ui.settings.recorder;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.video.PauseRecordingPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.RecordAudioPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoBitRatePreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoFrameRatePreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoOrientationPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSizesPreference;

public class VideoSettings
{
	private final Context context;
	private final SharedPreferences sharedPreferences;
	private final ISharedPreferences preferences;

	public VideoSettings(final Context context,
						 final SharedPreferences sharedPreferences,
						 final ISharedPreferences preferences)
	{
		this.context = context;
		this.sharedPreferences = sharedPreferences;
		this.preferences = preferences;
	}

	public int bitRate()
	{
		// The provider's result is unboxed with intValue(), so it must not be null. frameRate()
		// below works the same way.
		return VideoBitRatePreference.PROVIDER.value(context, sharedPreferences).intValue();
	}

	public int frameRate()
	{
		return VideoFrameRatePreference.PROVIDER.value(context, sharedPreferences).intValue();
	}

	public int orientation()
	{
		return VideoOrientationPreference.getOrientation(sharedPreferences);
	}

	/**
	 * Writes under a literal key, while pauseRecording() reads through PauseRecordingPreference.
	 * The two only agree if that class uses the same key.
	 */
	public void pauseRecording(final boolean pauseRecording)
	{
		preferences.setBoolean("pause_recording", pauseRecording);
	}

	public boolean pauseRecording()
	{
		return PauseRecordingPreference.canPause(sharedPreferences);
	}

	public boolean recordAudio()
	{
		return RecordAudioPreference.recordAudio(context, sharedPreferences);
	}

	public String saveLocation()
	{
		// Falls back to VideoSaveLocationPreference's default location when nothing is stored
		// under the resource key.
		return preferences.getString(context.getString(R.string.pref_save_location), VideoSaveLocationPreference.getDefaultSaveLocation());
	}

	public int videoSizePercent()
	{
		return VideoSizesPreference.getVideoSizePercent(context, preferences);
	}
}
