/*
 * Screen-recording Service driven by two inputs. Start intents come first: one without an action
 * carries the projection grant, and later ones carry button actions. Then come the BaseRecorder's
 * listener callbacks, which set the started flag and add or remove the overlays and stop triggers.
 * onCreate builds one RecorderComponent per service, injects the service and shares the component
 * with overlays that inject themselves. The static instance lets stopRecording reach the live
 * service, and onDestroy clears it only while it still points at this service.
 */
package com.tools.screenshot.recorder;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.squareup.seismic.ShakeDetector;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.recorder.ui.widgets.CanvasOverlay;
import com.tools.screenshot.recorder.ui.widgets.ColorPickerOverlay;
import com.tools.screenshot.recorder.ui.widgets.DrawMenuOverlay;
import com.tools.screenshot.recorder.ui.widgets.ImageOverlay;
import com.tools.screenshot.recorder.ui.widgets.TextOverlay;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.RecorderNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.utils.WindowManagerUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The screen recorder's foreground service. Started with the projection grant, it counts down,
 * then records through the injected recorder and hosts the overlays; the buttons of its
 * notification come back as actions. A stop (from the notification, the magic button, a shake,
 * the timer or the screen going off) scans the video into the gallery, shows the saved
 * notification and ends the service.
 */
public class TelecineService extends Service implements BaseRecorder.RecorderListener {

    /**
     * Extras that carry the grant's result code and data Intent from newIntent to onStartCommand.
     */
    private static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * Actions matched in onStartCommand; any other non-null action is only logged as an error.
     */
    private static final String ACTION_PAUSE = "PAUSE";
    private static final String ACTION_RESUME = "RESUME";
    private static final String ACTION_STOP = "STOP";
    private static final String ACTION_TOGGLE_CAMERA = "TOGGLE_CAMERA";
    private static final String ACTION_TOGGLE_DRAW = "TOGGLE_DRAW";
    private static final String ACTION_TOGGLE_IMAGE = "TOGGLE_IMAGE";
    private static final String ACTION_TOGGLE_TEXT = "TOGGLE_TEXT";

    /**
     * The foreground notification: status texts, then the recorder's buttons. The pausable
     * recorder's failure goes under MediaMuxerScreenRecorder.NOTIFICATION_ID, which its error
     * screen cancels, and stays up after the service ends.
     */
    private static final int NOTIFICATION_ID = 34240;
    /**
     * A separate id, so when fail calls stopForeground(true) and the foreground notification is
     * removed, this error stays visible.
     */
    private static final int ERROR_NOTIFICATION_ID = 34242;

    /**
     * The service that is running, so that stopRecording() can reach it.
     */
    @Nullable
    private static TelecineService instance;

    /**
     * Set to null in setUpRecorder when there is no grant, which is why pause, resume, stop, the
     * magic button and fail check it before use.
     */
    @Inject BaseRecorder recorder;

    @Inject RecorderNotificationFactory notificationFactory;

    @Inject Analytics analytics;

    @Inject MiscNotificationFactory miscNotificationFactory;

    @Inject RecorderSettings recorderSettings;

    /**
     * Main-thread handler: it moves encoder errors onto the main thread and schedules the stop
     * timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept so that overlays created later, such as the camera overlay toggled from the
     * notification, inject from the same graph.
     */
    private RecorderComponent component;

    /**
     * Saved from the first start intent and handed to the recorder by setUpRecorder; data is null
     * when the intent lacked the extra.
     */
    private int resultCode;

    @Nullable
    private Intent data;

    /**
     * From the recorder's start until it stopped or failed; a paused recorder is still started.
     */
    private boolean started;

    @Nullable
    private CountdownView countdownView;

    @Nullable
    private MagicButtonView magicButtonView;

    @Nullable
    private RecordingDurationOverlay durationOverlay;

    @Nullable
    private CameraOverlay cameraOverlay;

    @Nullable
    private TextOverlay textOverlay;

    @Nullable
    private ImageOverlay imageOverlay;

    @Nullable
    private CanvasOverlay canvasOverlay;

    @Nullable
    private DrawMenuOverlay drawMenuOverlay;

    @Nullable
    private ColorPickerOverlay colorPickerOverlay;

    /**
     * Current pen colour, red at creation, kept across drawing sessions so reopening the canvas
     * uses the last chosen colour.
     */
    @ColorInt
    private int drawColor;

    @Nullable
    private ShakeDetector shakeDetector;

    @Nullable
    private BroadcastReceiver screenOffReceiver;

    /**
     * A single Runnable instance, so that removeCallbacks in removeOverlaysAndTriggers cancels
     * exactly the timer that was posted.
     */
    private final Runnable stopByTimer = () -> stop("timer");

    @NonNull
    public static Intent newIntent(Context context, int resultCode, Intent data) {
        // The intent has no action, which onStartCommand treats as the start request.
        return new Intent(context, TelecineService.class)
                .putExtra(EXTRA_RESULT_CODE, resultCode)
                .putExtra(EXTRA_DATA, data);
    }

    /**
     * Stops the recording of the running service, if there is one.
     */
    public static void stopRecording() {
        // Does nothing when no service is alive; "screenshot_service" is the source that analytics
        // records.
        if (instance != null) {
            instance.stop("screenshot_service");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The ApplicationModule is built around the service itself as its Context.
        component = DaggerRecorderComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        component.inject(this);
        drawColor = ContextCompat.getColor(this, R.color.md_red_500);
        // Set only after injection, so stopRecording never reaches this service before its
        // injected fields are filled.
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like a start without an action.
        final String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            // The start with the grant; one that comes while recording is dropped.
            if (countdownView == null && !started) {
                // When the intent or its extras are missing, these fall back to 0 and null, and
                // setUpRecorder then refuses to record.
                resultCode = intent != null ? intent.getIntExtra(EXTRA_RESULT_CODE, 0) : 0;
                data = intent != null ? (Intent) intent.getParcelableExtra(EXTRA_DATA) : null;
                // Foreground before the projection is asked for, as Android 14 requires.
                startForeground(NOTIFICATION_ID, notificationFactory.createRecordServiceRunningNotification(this));
                startCountdown();
            }
            // START_NOT_STICKY: if the process is killed, the system does not restart the service
            // with a null intent.
            return START_NOT_STICKY;
        }

        switch (action) {
            case ACTION_PAUSE:
                pause("notification");
                break;
            case ACTION_RESUME:
                resume("notification");
                break;
            case ACTION_STOP:
                stop("notification");
                break;
            case ACTION_TOGGLE_CAMERA:
                // Each toggle creates a new overlay on the first press, then detaches and drops it
                // on the second; these toggles do not check started.
                if (cameraOverlay == null) {
                    cameraOverlay = new CameraOverlay(this, component);
                    cameraOverlay.attach();
                } else {
                    cameraOverlay.detach();
                    cameraOverlay = null;
                }
                break;
            case ACTION_TOGGLE_TEXT:
                if (textOverlay == null) {
                    textOverlay = new TextOverlay(this, component);
                    textOverlay.attach();
                } else {
                    textOverlay.detach();
                    textOverlay = null;
                }
                break;
            case ACTION_TOGGLE_IMAGE:
                if (imageOverlay == null) {
                    imageOverlay = new ImageOverlay(this, component);
                    imageOverlay.attach();
                } else {
                    imageOverlay.detach();
                    imageOverlay = null;
                }
                break;
            case ACTION_TOGGLE_DRAW:
                // The canvas field alone decides whether drawing is on; the menu and the colour
                // picker are created and removed together with it.
                if (canvasOverlay == null) {
                    startDrawing();
                } else {
                    stopDrawing();
                }
                break;
            default:
                Timber.e("unknown action=%s", action);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Runs however the service ends; every remover checks its field for null, so running them
        // again after onStopped or fail has already cleaned up does nothing.
        removeCountdown();
        removeOverlaysAndTriggers();
        // Compared first, so destroying an older service does not clear the field once a newer one
        // has set it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Hands the grant and this listener to the recorder. Without a grant there is nothing to
     * record, so no recorder is left and the countdown's end stops the service.
     */
    void setUpRecorder() {
        if (data == null) {
            Timber.e("no projection data for resultCode=%d", resultCode);
            recorder = null;
            return;
        }
        // The listener is set last; from this point the recorder's callbacks reach this service.
        recorder.setResultCode(resultCode);
        recorder.setData(data);
        recorder.setListener(this);
    }

    /**
     * Without the overlay permission the countdown cannot show, so the recording starts at once.
     */
    private void startCountdown() {
        final CountdownFinishedHandler finishedHandler = new CountdownFinishedHandler(this);
        final int seconds = recorderSettings.countdownSecs();
        // Either the setting being off or a non-positive count, such as 0 seconds, skips the view
        // and starts the recording at once.
        if (!recorderSettings.showCountdown() || seconds <= 0) {
            finishedHandler.onFinished();
            return;
        }

        final CountdownView view = CountdownView.create(this, finishedHandler, seconds);
        // When addView returns false, only the countdown is skipped, and countdownView stays null.
        if (!WindowManagerUtils.addView(this, view, CountdownView.createLayoutParams(this), miscNotificationFactory)) {
            finishedHandler.onFinished();
            return;
        }
        // Assigned only after addView succeeded, so removeCountdown and stop see a view that is on
        // screen; while it is non-null, a second start intent is dropped.
        countdownView = view;
        // The timer is bound to this view; when it ends it removes the view and then calls the
        // view's listener, if one is set.
        final CountdownView.CountdownTimer timer = view.new CountdownTimer(view.seconds, () -> {
            // The countdown must be off the screen before the recording starts.
            removeCountdown();
            if (view.listener != null) view.listener.onFinished();
        });
        // View.post queues the first tick on the view's message queue, on the main thread.
        view.post(timer.tick);
    }

    private void removeCountdown() {
        // After the first call the field is null, so later calls do nothing.
        if (countdownView != null) {
            WindowManagerUtils.remove(this, countdownView);
            countdownView = null;
        }
    }

    private void pause(String from) {
        // Ignored before onStarted, after a stop or a failure, and when setUpRecorder cleared the
        // recorder; the event is logged only when the call goes through.
        if (started && recorder != null) {
            analytics.logPauseEvent("recorder", from);
            recorder.pause();
        }
    }

    private void resume(String from) {
        if (started && recorder != null) {
            analytics.logResumeEvent("recorder", from);
            recorder.resume();
        }
    }

    /**
     * A stop during the countdown ends the service without recording.
     */
    void stop(String from) {
        if (countdownView != null) {
            removeCountdown();
            stopSelf();
            return;
        }
        // Outside the countdown, a stop counts only between onStarted and the point where
        // onStopped or fail clears started.
        if (!started || recorder == null) return;

        analytics.logStopEvent("recorder", from);
        // The stopping text replaces the action buttons under the same id while the recorder
        // finishes; onStopped then posts the next state.
        NotificationManagerCompat.from(this)
                .notify(NOTIFICATION_ID, notificationFactory.createRecordServiceStoppingNotification(this));
        recorder.stop();
    }

    private void updateActionsNotification(boolean recording) {
        // true shows the buttons for a running recording and false those for a paused one, always
        // under the foreground id, so the same notification is updated.
        NotificationManagerCompat.from(this)
                .notify(NOTIFICATION_ID, notificationFactory.createRecorderActionsNotification(recording));
    }

    /**
     * The magic button stops on a double tap; a single tap pauses and resumes, where pausing is on.
     */
    private void addMagicButton() {
        final MagicButtonView view = MagicButtonView.create(this, new MagicButtonView.MagicButtonListener() {
            @Override
            public void onDoubleTap() {
                stop("magic_button");
            }

            @Override
            public void onSingleTap() {
                // When isRunning is false, the recording is treated as paused, so a tap resumes
                // it; resume itself still requires started.
                if (recorder == null) return;
                if (recorder.isRunning()) {
                    pause("magic_button");
                } else {
                    resume("magic_button");
                }
            }
        }, recorderSettings.showMagicButtonBorder(), recorderSettings.videoSettings().pauseRecording());
        // If the view cannot be added, magicButtonView stays null and the recording goes on
        // without it.
        if (WindowManagerUtils.addView(this, view, MagicButtonView.createLayoutParams(this), miscNotificationFactory)) {
            magicButtonView = view;
        }
    }

    private void startStopTriggers() {
        final StopRecorderSettings stopSettings = recorderSettings.stopSettings();
        // Each trigger is created only when its setting is on, and each calls stop with its own
        // source label.
        if (stopSettings.stopOnShake()) {
            shakeDetector = new ShakeDetector(() -> stop("shake"));
            shakeDetector.setSensitivity(stopSettings.shakeSensitivity());
            shakeDetector.start((SensorManager) getSystemService(Context.SENSOR_SERVICE));
        }
        if (stopSettings.stopOnTimerExpiration()) {
            // stopTimerSecs is converted to milliseconds, for example 60 to 60000, counted from
            // onStarted rather than from the start of the countdown.
            handler.postDelayed(stopByTimer, TimeUnit.SECONDS.toMillis(stopSettings.stopTimerSecs()));
        }
        if (stopSettings.stopOnPowerOff()) {
            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    stop("screen_off");
                }
            };
            // ACTION_SCREEN_OFF reaches only receivers registered in code, as this one is.
            registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    /**
     * Every step checks and clears its field, so this can run more than once: from onStopped or
     * fail, and again in onDestroy.
     */
    private void removeOverlaysAndTriggers() {
        if (magicButtonView != null) {
            WindowManagerUtils.remove(this, magicButtonView);
            magicButtonView = null;
        }
        if (durationOverlay != null) {
            durationOverlay.detach();
            durationOverlay = null;
        }
        if (cameraOverlay != null) {
            cameraOverlay.detach();
            cameraOverlay = null;
        }
        if (textOverlay != null) {
            textOverlay.detach();
            textOverlay = null;
        }
        if (imageOverlay != null) {
            imageOverlay.detach();
            imageOverlay = null;
        }
        stopDrawing();

        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
        // removeCallbacks does nothing if the timer was never posted or has already fired.
        handler.removeCallbacks(stopByTimer);
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    /**
     * A canvas over the whole screen with its menu on top: undo, redo, colour and close.
     */
    private void startDrawing() {
        // Both overlays start with the current drawColor, so a new session keeps the colour chosen
        // in the previous one.
        canvasOverlay = new CanvasOverlay(this, miscNotificationFactory, drawColor);
        drawMenuOverlay = new DrawMenuOverlay(this, miscNotificationFactory, drawColor, new DrawMenuOverlay.Listener() {
            @Override
            public void onRedo() {
                if (canvasOverlay != null) canvasOverlay.redo();
            }

            @Override
            public void onUndo() {
                if (canvasOverlay != null) canvasOverlay.undo();
            }

            @Override
            public void onClose() {
                // Goes through stopDrawing, which also closes a colour picker that is still open.
                stopDrawing();
            }

            @Override
            public void onChangeColor() {
                showColorPicker();
            }
        });
        canvasOverlay.attach();
        drawMenuOverlay.attach();
    }

    private void stopDrawing() {
        // The picker is closed first, since it belongs to the drawing session being ended.
        hideColorPicker();
        if (drawMenuOverlay != null) {
            drawMenuOverlay.detach();
            drawMenuOverlay = null;
        }
        if (canvasOverlay != null) {
            canvasOverlay.detach();
            canvasOverlay = null;
        }
    }

    /**
     * The chosen colour draws the next strokes and shows on the menu's colour button.
     */
    private void showColorPicker() {
        // Only one picker at a time; a request while one is open is ignored.
        if (colorPickerOverlay != null) return;
        colorPickerOverlay = new ColorPickerOverlay(this, miscNotificationFactory, drawColor, new ColorPickerOverlay.Listener() {
            @Override
            public void onColorSelected(@ColorInt int color) {
                // drawColor is updated as well, so a later startDrawing begins with this colour.
                drawColor = color;
                if (canvasOverlay != null) canvasOverlay.setColor(color);
                if (drawMenuOverlay != null) drawMenuOverlay.setColor(color);
                hideColorPicker();
            }

            @Override
            public void onCancelled() {
                hideColorPicker();
            }
        });
        colorPickerOverlay.attach();
    }

    private void hideColorPicker() {
        if (colorPickerOverlay != null) {
            colorPickerOverlay.detach();
            colorPickerOverlay = null;
        }
    }

    /**
     * The pausable recorder's failures lead to its error screen, which can turn pausing off.
     * The recorder is stopped without reporting, to free the projection and the file.
     */
    private void fail(Throwable throwable) {
        Timber.e(throwable, "recorder failed");
        // Cleared first, so pause, resume and stop, which all check started, ignore calls while
        // the failure is handled.
        started = false;
        removeOverlaysAndTriggers();
        if (recorder instanceof MediaMuxerScreenRecorder) {
            NotificationManagerCompat.from(this).notify(MediaMuxerScreenRecorder.NOTIFICATION_ID,
                    notificationFactory.createUnstablePauseRecorderNotification(this));
        } else {
            NotificationManagerCompat.from(this).notify(ERROR_NOTIFICATION_ID,
                    notificationFactory.createRecorderErrorNotification(this));
        }
        if (recorder != null) {
            // The listener is detached before stop, so the recorder's stop callbacks do not come
            // back into onStopped or onStopFailed.
            recorder.setListener(null);
            recorder.stop();
            recorder.release();
        }
        // true removes the foreground notification, while the error notification, under another
        // id, stays.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onError(Throwable throwable) {
        // Encoders report from their own threads.
        handler.post(() -> fail(throwable));
    }

    @Override
    public void onPauseFailed(Throwable throwable) {
        // Unlike onError, these failures go straight to fail on the thread that reports them.
        fail(throwable);
    }

    @Override
    public void onPaused() {
        updateActionsNotification(false);
    }

    @Override
    public void onPrepareFailed(Throwable throwable) {
        fail(throwable);
    }

    /**
     * Nothing to do here; the service waits for onStarted.
     */
    @Override
    public void onPrepared() {
    }

    @Override
    public void onResumeFailed(Throwable throwable) {
        fail(throwable);
    }

    @Override
    public void onResumed() {
        updateActionsNotification(true);
    }

    @Override
    public void onStartFailed(Throwable throwable) {
        fail(throwable);
    }

    @Override
    public void onStarted() {
        // From this point on, pause, resume and stop are accepted.
        started = true;
        updateActionsNotification(true);
        if (recorderSettings.showMagicButton()) {
            addMagicButton();
        }
        if (recorderSettings.showRecordingDuration()) {
            durationOverlay = new RecordingDurationOverlay(this, miscNotificationFactory);
            durationOverlay.attach();
        }
        // The camera can be shown from the start by this setting, or toggled later from the
        // notification; both paths use the same field.
        if (recorderSettings.showCamera()) {
            cameraOverlay = new CameraOverlay(this, component);
            cameraOverlay.attach();
        }
        // Stop triggers start only here, so the timer counts recording time and a shake during the
        // countdown does nothing.
        startStopTriggers();
    }

    @Override
    public void onStopFailed(Throwable throwable) {
        fail(throwable);
    }

    /**
     * The video is scanned into the gallery; the saved notification follows, and once it is
     * posted the service ends.
     */
    @Override
    public void onStopped() {
        // Cleared first, so a late stop from a trigger that has not yet been removed is dropped.
        started = false;
        removeOverlaysAndTriggers();
        NotificationManagerCompat.from(this)
                .notify(NOTIFICATION_ID, notificationFactory.createRecordServiceAddingToGalleryNotification(this));

        // Set before the scan starts, so the listener is already in place when the saved
        // notification is posted.
        notificationFactory.setListener(() -> {
            stopForeground(true);
            stopSelf();
        });
        // The path comes from the recorder's configuration, and the scan is given the fixed MIME
        // type video/mp4.
        final String path = recorder.getConfiguration().getOutputFile();
        // The scan callback runs off the main thread, so the saved notification is posted through
        // handler; uri is null if the scan failed.
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"video/mp4"},
                (scannedPath, uri) -> handler.post(SavedNotificationRunnable.create(this, uri)));
    }
}
