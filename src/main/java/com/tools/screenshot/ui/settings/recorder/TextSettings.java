/*
 * Styles a TextView as the text overlay. apply() copies the stored text, text colour, background
 * colour, size and bold/italic flags onto the view, and it does nothing for a null view. Each
 * getter asks its preference class for the current value, so apply() always reflects the latest
 * settings.
 */
package com.tools.screenshot.ui.settings.recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.tools.screenshot.settings.video.ui.preferences.overlay.text.BackgroundColorPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.BoldTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ItalicTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.OverlayTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextColorPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextSizePreference;

public class TextSettings
{
	private final Context context;
	private final SharedPreferences sharedPreferences;

	public TextSettings(final Context context, final SharedPreferences sharedPreferences)
	{
		this.context = context;
		this.sharedPreferences = sharedPreferences;
	}

	public void apply(@Nullable final TextView textView)
	{
		// Returning early on null lets callers pass a view that may not exist yet, without
		// checking first.
		if (textView == null) return;

		textView.setText(text());
		textView.setTextColor(color());
		textView.setBackgroundColor(backgroundColor());
		// The size is taken as scaled pixels, so the user's font-scale setting enlarges it. For
		// example, a stored 14 becomes 14sp.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size());

		final boolean bold = bold();
		final boolean italic = italic();

		// Folds the two flags into one style. Both flags give BOLD_ITALIC, bold alone gives BOLD,
		// italic alone gives ITALIC, and neither leaves NORMAL.
		int style = Typeface.NORMAL;
		if (bold && italic)
		{
			style = Typeface.BOLD_ITALIC;
		}
		else if (bold)
		{
			style = Typeface.BOLD;
		}
		else if (italic)
		{
			style = Typeface.ITALIC;
		}

		// Passing a null typeface keeps the default font family and applies only the chosen style.
		textView.setTypeface(null, style);
	}

	public int backgroundColor()
	{
		return BackgroundColorPreference.getColor(sharedPreferences);
	}

	public boolean bold()
	{
		return BoldTextPreference.get(sharedPreferences);
	}

	public int color()
	{
		return TextColorPreference.get(sharedPreferences);
	}

	public boolean italic()
	{
		return ItalicTextPreference.get(sharedPreferences);
	}

	public int size()
	{
		return TextSizePreference.get(sharedPreferences);
	}

	public String text()
	{
		return OverlayTextPreference.get(context, sharedPreferences);
	}
}
