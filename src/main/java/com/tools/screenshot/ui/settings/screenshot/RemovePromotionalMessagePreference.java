/*
 * Checkbox preference for hiding the promotional message, unchecked by default. Each constructor
 * runs initPreference() after super. As a result, the key, default, title and summary come out the
 * same whether the preference is built in code or inflated from XML, and they replace any such
 * values set in XML.
 */
package com.tools.screenshot.ui.settings.screenshot;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;

public class RemovePromotionalMessagePreference extends CheckBoxPreference
{
	public static final boolean DEFAULT_VALUE = false;
	/**
	 * ScreenshotSettings.removePromotion() reads this same literal, so the two have to stay in
	 * step.
	 */
	public static final String KEY = "remove_promotional_msg";

	public RemovePromotionalMessagePreference(Context context)
	{
		super(context);
		initPreference();
	}

	public RemovePromotionalMessagePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPreference();
	}

	public RemovePromotionalMessagePreference(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initPreference();
	}

	private void initPreference()
	{
		setKey(KEY);
		setDefaultValue(DEFAULT_VALUE);
		setTitle(R.string.remove_promotion);
		setSummary(R.string.remove_promotion_summary);
	}
}
