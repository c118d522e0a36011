/*
 * Checkbox preference for saving screenshots silently, unchecked by default. Every constructor
 * applies the same default, title and summary after super.
 */
package com.tools.screenshot.ui.settings.screenshot;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;

public class SaveScreenshotSilently extends CheckBoxPreference
{
	public static final boolean DEFAULT_VALUE = false;

	public SaveScreenshotSilently(Context context)
	{
		super(context);
		initPreference();
	}

	public SaveScreenshotSilently(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPreference();
	}

	public SaveScreenshotSilently(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initPreference();
	}

	/**
	 * No key is set here, so the key comes from XML attributes. ScreenshotSettings.saveSilently()
	 * reads it from R.string.pref_save_screenshot_silently.
	 */
	private void initPreference()
	{
		setDefaultValue(DEFAULT_VALUE);
		setTitle(R.string.save_silently);
		setSummary(R.string.save_silently_summary_str);
	}
}
