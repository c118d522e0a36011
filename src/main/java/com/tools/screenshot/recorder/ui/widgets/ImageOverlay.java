/*
 * An overlay that shows an image whose look and size come from injected ImageSettings. The
 * constructor takes its notification factory from the recorder component and then injects this
 * instance, so imageSettings is set before any size query or setupView. keyPosX and keyPosY return
 * this overlay's own preference key names.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.tools.screenshot.R;
import com.tools.screenshot.recorder.RecorderComponent;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.widgets.AbstractOverlayManager;

import javax.inject.Inject;

public class ImageOverlay extends AbstractOverlayManager {

  @Inject
  ImageSettings imageSettings;

  public ImageOverlay(@NonNull Service  service, RecorderComponent component) {
    super(service, component.miscNotificationFactory());
    component.inject(this);
  }

  @NonNull
  @Override
  protected View createView(Context context) {
    return View.inflate(context, R.layout.view_overlay_image, null);
  }

  @Override
  protected int getHeight() {
    // Width and height both read imageSettings.size(), so the overlay is always square.
    return imageSettings.size();
  }

  @Override
  protected int getWidth() {
    return imageSettings.size();
  }

  @NonNull
  @Override
  protected String keyPosX() {
    return "pref_x_pos_overlay_image";
  }

  @NonNull
  @Override
  protected String keyPosY() {
    return "pref_y_pos_overlay_image";
  }

  @Override
  protected void setupView(View view) {
    super.setupView(view);
    ImageView imageView = (ImageView) view;
    // Runs after the base setup, so the settings act on the view as the base class left it.
    imageSettings.apply(imageView, false);
  }
}
