/*
 * An overlay that shows a TextView styled by injected TextSettings. The constructor takes its
 * notification factory from the recorder component and injects this instance straight after, so
 * textSettings is ready before setupView. setupView lets the base class prepare the view first and
 * then applies the settings. Size is left to the base class, since getWidth and getHeight are not
 * overridden here.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.recorder.RecorderComponent;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.widgets.AbstractOverlayManager;

import javax.inject.Inject;

public class TextOverlay extends AbstractOverlayManager {

  @Inject
  TextSettings textSettings;

  public TextOverlay(@NonNull Service service, RecorderComponent component) {
    super(service, component.miscNotificationFactory());
    component.inject(this);
  }

  @NonNull
  @Override
  protected View createView(Context context) {
    return View.inflate(context, R.layout.view_overlay_text, null);
  }

  @NonNull
  @Override
  protected String keyPosX() {
    return "pref_x_pos_overlay_text";
  }

  @NonNull
  @Override
  protected String keyPosY() {
    return "pref_y_pos_overlay_text";
  }

  @Override
  protected void setupView(View view) {
    super.setupView(view);
    TextView textView = (TextView) view;
    textSettings.apply(textView);
  }
}
