/*
 * Acts on a finished screenshot according to the user's settings. apply either handles the image
 * where it already is or first moves it into the configured save location. The move is done
 * through an asynchronous command whose listener resumes the work once the move ends. After that,
 * showImageResult vibrates if enabled. It then either posts a saved notification or plays a sound,
 * shows a toast and opens the editor. The listener holds the input and screenshot of one pending
 * move, which apply sets just before starting it.
 */
package com.tools.screenshot.helpers;

import ab.commands.AsyncCommand;
import ab.commands.CommandListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.commands.MoveImageInput;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.screenshot.LatestScreenshotObserver;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SoundUtils;
import com.tools.screenshot.utils.VibrationUtils;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class SettingsApplier {

  /**
   * One listener per applier, reused for every move. Its fields are overwritten on each apply that
   * needs a move.
   */
  private final MoveCommandListener listener = new MoveCommandListener();
  final Context appContext;

  private final Handler handler;
  private final FileGenerator fileGenerator;
  private final ScreenshotSettings screenshotSettings;
  private final ScreenshotNotificationFactory notificationFactory;
  private final IntentFactory intentFactory;
  private final AsyncCommand<MoveImageInput, Void, Boolean> moveCommand;

  SettingsApplier(
      Context context,
      FileGenerator fileGenerator,
      ScreenshotSettings screenshotSettings,
      ScreenshotNotificationFactory notificationProvider,
      IntentFactory intentFactory,
      AsyncCommand<MoveImageInput, Void, Boolean> commandMove) {
    // Only the application context is kept, so the applier does not hold an activity. Starting
    // activities from it is what makes FLAG_ACTIVITY_NEW_TASK necessary below.
    this.appContext = context.getApplicationContext();
    // Main-looper handler, so the toast and the sound run on the UI thread whatever thread apply
    // is called from.
    this.handler = new Handler(context.getMainLooper());
    this.fileGenerator = fileGenerator;
    this.screenshotSettings = screenshotSettings;
    notificationFactory = notificationProvider;
    this.intentFactory = intentFactory;
    moveCommand = commandMove;
    // Registered once, here, so that every move this applier starts reports back to
    // showImageResult.
    moveCommand.setListener(listener);
  }

  private void showImageResult(final String trigger, final Image image) {
    if (screenshotSettings.vibrate()) {
      VibrationUtils.vibrate(appContext, 100L);
    }

    // Silent saving replaces the sound, toast and editor with a single notification. Vibration
    // above still happens in both modes.
    if (screenshotSettings.saveSilently()) {
      notificationFactory.showImageSavedNotification(image.getAbsolutePath());
    } else {
      // A screenshot whose trigger equals LatestScreenshotObserver.TRIGGER gets no click sound,
      // even when sound is enabled.
      if (screenshotSettings.playSound() && !LatestScreenshotObserver.TRIGGER.equals(trigger)) {
        // Played from the UI thread, whose looper outlives the sound and so reports its end.
        handler.post(() -> SoundUtils.playSound(appContext, R.raw.click));
      }

      if (screenshotSettings.displayMessage()) {
        handler.post(SavedToastRunnable.create(this));
      }

      final Intent i = intentFactory.edit(image);
      // NEW_TASK is required to start an activity from a non-activity context. Combined with it,
      // CLEAR_TASK clears the task the editor is started into, so the editor becomes that task's
      // only activity.
      i.addFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_SINGLE_TOP
              | Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      appContext.startActivity(i);
    }
  }

  public void apply(final Screenshoter.Screenshot screenshot) {
    try {
      final Image image = screenshot.image;

      if (image == null) {
        throw new IllegalArgumentException("screenshot is null");
      }

      // A plain string-prefix test on absolute paths. For example, with a save location of
      // /sdcard/Shots, an image at /sdcard/Shots/a.png is shown at once, while one at
      // /sdcard/DCIM/a.png is moved to a new file from the file generator.
      if (!image.getAbsolutePath().startsWith(screenshotSettings.saveLocation().getAbsolutePath())) {
        final MoveImageInput input = new MoveImageInput(image, fileGenerator.generateImageFile());
        moveCommand.setModel(input);
        // The listener's fields must be filled before execute, because onEnd reads them to pick
        // which file to show.
        listener.moveInput = input;
        listener.screenshot = screenshot;
        moveCommand.execute();
      } else {
        showImageResult(screenshot.trigger, screenshot.image);
      }
    } catch (final Exception e) {
      Timber.e(e);
    }
  }

  @SuppressLint("StaticFieldLeak")
  private final class MoveCommandListener extends CommandListener {

    private MoveImageInput moveInput;
    private Screenshoter.Screenshot screenshot;

    @Override
    public void onEnd(@Nullable final Object data) {
      // The command's result is cast to Boolean. A null result counts as failure below, the same
      // as false.
      final Boolean result = (Boolean) data;
      // The base handling runs first, then the result is shown, on whatever thread the command
      // delivers onEnd.
      super.onEnd(result);

      // A failed move leaves the image where it was taken, so that file is shown.
      showImageResult(screenshot.trigger, Boolean.TRUE.equals(result) ? moveInput.getTo() : screenshot.image);
    }
  }
}
