/*
 * Overlay that shows elapsed recording time. attach posts updateRunnable on the inflated text
 * view, which writes the formatted count and reposts itself every second until stopped is set or
 * the view is missing. detach marks the overlay stopped and removes the pending run before the
 * base class removes the view.
 */
package com.tools.screenshot.recorder;

import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.utils.TimeUtils;
import com.tools.screenshot.widgets.AbstractOverlayManager;

import java.util.concurrent.TimeUnit;

final class RecordingDurationOverlay extends AbstractOverlayManager {

    @Nullable
    TextView durationView;

    private long elapsedSeconds = 0;

    boolean stopped = false;

    RecordingDurationOverlay(@NonNull Service context, @NonNull MiscNotificationFactory miscNotificationFactory) {
        super(context, miscNotificationFactory);
    }

    final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // stopped is never reset here, so after markStopped every later run, even after a new
            // attach, returns at this check.
            if (stopped || durationView == null) return;

            // The value is shown before it is incremented, so the first run shows zero seconds and
            // each later run shows one more.
            durationView.setText(TimeUtils.formatDuration(elapsedSeconds++, TimeUnit.SECONDS));
            durationView.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
        }
    };

    public void markStopped() {
        stopped = true;

        if (durationView != null)
            durationView.postInvalidate();
    }

    @Override
    public void attach() {
        super.attach();

        if (durationView != null)
            durationView.post(updateRunnable);
    }

    @Override
    @NonNull
    protected View createView(Context context) {
        durationView = (TextView) View.inflate(context, R.layout.view_overlay_recording_duration, null);
        return durationView;
    }

    @Override
    public void detach() {
        markStopped();

        if (durationView != null)
            durationView.removeCallbacks(updateRunnable);

        super.detach();
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "pref_x_pos_rec_duration";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "pref_y_pos_rec_duration";
    }

}
