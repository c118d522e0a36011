/*
 * Applies the stored image-overlay preferences to an ImageView. apply() can first force a square
 * size from the size preference, then sets transparency from the opacity preference and loads the
 * image chosen by the path preference. Every getter reads the preferences at call time, so calling
 * apply() again picks up changed settings.
 */
package com.tools.screenshot.ui.settings.recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImagePathPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageSizePreference;

public class ImageSettings
{
	private final Context context;
	private final SharedPreferences sharedPreferences;

	public ImageSettings(final Context context, final SharedPreferences sharedPreferences)
	{
		this.context = context;
		this.sharedPreferences = sharedPreferences;
	}

	public void apply(final ImageView imageView, final boolean applySizeSetting)
	{
		if (applySizeSetting)
		{
			// Width and height get the same value, which makes the view square. The view's
			// existing LayoutParams are changed in place, so they must not be null.
			// setLayoutParams is called afterwards so that the change takes effect.
			final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			layoutParams.width = layoutParams.height = size();
			imageView.setLayoutParams(layoutParams);
		}


		imageView.setAlpha(opacity());
		loadImage(imageView);
	}

	public void loadImage(final ImageView imageView)
	{
		ImagePathPreference.load(imageView);
	}

	public float opacity()
	{
		return ImageOpacityPreference.get(sharedPreferences);
	}

	public int size()
	{
		return ImageSizePreference.get(context, sharedPreferences);
	}
}
