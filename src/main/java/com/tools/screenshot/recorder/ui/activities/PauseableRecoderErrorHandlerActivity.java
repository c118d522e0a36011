/*
 * Shows a warning dialog that cannot be cancelled after the pausable screen recorder fails. Before
 * showing it, the activity injects the video settings through the recorder component and removes
 * the recorder's notification. The positive button turns off pause recording in those settings and
 * shows a short toast, and the negative button only closes the dialog. Any dismissal reaches
 * onDismiss, which finishes the activity, so the activity lives only as long as the dialog.
 */
package com.tools.screenshot.recorder.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.recorder.DaggerRecorderComponent;
import com.tools.screenshot.recorder.MediaMuxerScreenRecorder;
import com.tools.screenshot.ui.common.ThemedActivity;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import javax.inject.Inject;

public class PauseableRecoderErrorHandlerActivity extends ThemedActivity implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

  @Inject
  VideoSettings videoSettings;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to finish here, before any button click can reach onClick, which writes
    // through videoSettings.
    DaggerRecorderComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .build()
        .inject(this);
    // Cancels whatever notification was posted under the recorder's notification id, so it is gone
    // once the failure is reported.
    NotificationManagerCompat.from(this).cancel(MediaMuxerScreenRecorder.NOTIFICATION_ID);
    new AlertDialog.Builder(this)
        .setIcon(R.drawable.ic_warning_white_24dp)
        .setTitle(R.string.recorder_failed)
        .setMessage(R.string.pause_able_recorder_has_failed)
        .setPositiveButton(R.string.disable_pause_rec, this)
        .setNegativeButton(R.string.try_once_more, null)
        .setOnDismissListener(this)
        .setCancelable(false)
        .create()
        .show();
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    videoSettings.pauseRecording(false);
    Toast.makeText(this, R.string.disabled_pause_rec, Toast.LENGTH_SHORT).show();
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    finish();
  }
}
