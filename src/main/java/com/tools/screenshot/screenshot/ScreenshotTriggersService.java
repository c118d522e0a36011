/*
 * Runs as a foreground service that listens for capture triggers (shake, the overlay button,
 * action intents and preference changes) and turns them into screenshots or screen recordings.
 * onCreate injects dependencies through the Dagger component, attaches the overlay, starts the
 * shake trigger and registers receivers and listeners, and onDestroy reverses those steps. A start
 * intent without an action delivers the media projection grant, which is kept in two fields and
 * reused by captureScreenshot and startRecording. An intent with an action requests a capture, a
 * recording or an overlay toggle. Delayed and follow-up work is posted to a main-thread Handler
 * through tasks that hold the service only weakly.
 */
package com.tools.screenshot.screenshot;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.BroadcastReceiverUtils;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.utils.ObjectUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Background service that handles the screenshot, recording and overlay triggers.
 */
public class ScreenshotTriggersService extends IntentService
    implements SharedPreferences.OnSharedPreferenceChangeListener, Screenshoter.ScreenshotListener {
  /**
   * These action strings select the branch in onStartCommand; an intent with no action is read as
   * a projection grant instead.
   */
  private static final String ACTION_TAKE_SCREENSHOT = "ACTION_TAKE_SCREENSHOT";
  private static final String ACTION_RECORD = "ACTION_RECORD";
  private static final String ACTION_TOGGLE_OVERLAY = "ACTION_TOGGLE_OVERLAY";

  private static final String EXTRA_PROJECTION_DATA = "EXTRA_PROJECTION_DATA";
  private static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";

  /**
   * The same id is used in onCreate and in onSharedPreferenceChanged, so the second
   * startForeground call replaces the existing notification rather than adding another one.
   */
  private static final int NOTIFICATION_ID = 1213;

  @Inject @Nullable ShakeTrigger shakeTrigger;

  @Inject @Nullable Screenshoter screenshoter;

  @Inject LatestScreenshotObserver latestScreenshotObserver;

  @Inject SettingsApplier settingsApplier;

  @Inject ScreenshotSettings screenshotSettings;

  @Inject ScreenshotManager screenshotManager;

  @Inject Analytics analytics;

  @Inject ScreenOnOffReceiver screenOnOffReceiver;

  @Inject @Nullable TriggerOverlayManager triggerOverlayManager;

  @Inject NotificationHandler notificationHandler;

  /**
   * Guards the check-then-toggle of the overlay in onStartCommand.
   */
  private final Object lock = new Object();

  /**
   * Both are set together from the grant intent; both must be present and the code must equal
   * Activity.RESULT_OK for isProjectionGranted to pass.
   */
  private Integer projectionResultCode;
  private Intent projectionData;
  private DelayedCaptureTask captureTask;
  /**
   * Created in onCreate on the service's main thread, so posted tasks run there; it is cleared in
   * onDestroy, after which posts are skipped.
   */
  @Nullable private Handler handler = null;

  /**
   * A single task instance is reused for every re-attach post after a screenshot.
   */
  private final OverlayAttachTask attachOverlayTask = new OverlayAttachTask(this);

  public ScreenshotTriggersService() {
    super(ScreenshotTriggersService.class.getSimpleName());
  }

  private void setPreferenceListening(boolean listen) {
    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    if (listen) {
      sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    } else {
      sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }
  }

  /**
   * The null checks come first because projectionResultCode is a boxed Integer, and unboxing null
   * for the comparison would throw.
   */
  private boolean isProjectionGranted() {
    return projectionData != null
        && projectionResultCode != null
        && projectionResultCode == Activity.RESULT_OK;
  }

  @NonNull
  public static Intent intentCapture(@NonNull Context c) {
    return intentStart(c).setAction(ACTION_TAKE_SCREENSHOT);
  }

  @NonNull
  public static Intent intentRecord(@NonNull Context c) {
    return intentStart(c).setAction(ACTION_RECORD);
  }

  @NonNull
  public static Intent intentStart(@NonNull Context c) {
    return new Intent(c, ScreenshotTriggersService.class);
  }

  /**
   * No action is set, so onStartCommand treats this intent as the projection grant.
   */
  @NonNull
  public static Intent intentStartProjection(
      @NonNull Context c, @NonNull Intent projectionData, int resultCode) {
    return intentStart(c)
        .putExtra(EXTRA_PROJECTION_DATA, projectionData)
        .putExtra(EXTRA_RESULT_CODE, resultCode);
  }

  @NonNull
  public static Intent intentToggleOverlayTrigger(@NonNull Context c) {
    return intentStart(c).setAction(ACTION_TOGGLE_OVERLAY);
  }

  final void stopScreenshotManager() {
    screenshotManager.stop();
  }

  /**
   * Hands the stored grant to TelecineService and then stops the screenshot manager; without a
   * grant only a toast is shown and nothing is logged.
   */
  final void startRecording(String source) {
    if (isProjectionGranted()) {
      //noinspection ConstantConditions
      startService(TelecineService.newIntent(this, projectionResultCode, projectionData));
      stopScreenshotManager();
      analytics.logRecordEvent(source);
    } else {
      ToastUtils.showShortToast(this, R.string.unknown_err_plz_restart_service);
    }
  }

  /**
   * Detaches the overlay before capturing, and onScreenshotTaken later posts OverlayAttachTask to
   * re-attach it. The MediaProjection screenshoter needs the stored grant, while any other
   * screenshoter takes only the source.
   */
  final void captureScreenshot(String source) {
    if (screenshoter == null) return;

    if (triggerOverlayManager != null) {
      triggerOverlayManager.detach();
    }

    if (screenshoter instanceof MediaProjectionScreenshoter) {
      if (isProjectionGranted()) {
        //noinspection ConstantConditions
        screenshoter.takeScreenshot(source, projectionData, projectionResultCode);
      } else {
        ToastUtils.showShortToast(this, R.string.unknown_err_plz_restart_service);
      }
    } else {
      screenshoter.takeScreenshot(source);
    }
  }

  /**
   * Picks the newest file by lastModified and records its time with latestScreenshotObserver, on
   * the main thread. For example, times 5, 9 and 7 keep the file at 9. Files reporting 0, such as
   * missing ones, are never picked, and an empty list updates nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void ignore(IgnoreEvent event) {
    File fileToIgnore = null;
    for (File f : event.files) {
      if (f.lastModified() > (fileToIgnore != null ? fileToIgnore.lastModified() : 0)) {
        fileToIgnore = f;
      }
    }

    if (fileToIgnore != null) {
      latestScreenshotObserver.updateLastSeenTime(fileToIgnore);
    }
    Timber.d("ignore=%s among %s", fileToIgnore, event.files);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Stops any recording in progress before the service sets itself up.
    TelecineService.stopRecording();

    handler = new Handler();

    // Injection must happen before any @Inject field below is read.
    DaggerScreenshotComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .screenshotModule(new ScreenshotModule(this))
        .build()
        .inject(this);

    latestScreenshotObserver.registerIfEnabled();

    if (triggerOverlayManager != null) {
      // The listener is set before attach so that overlay clicks reach startRecording and
      // captureScreenshot as soon as the overlay appears.
      triggerOverlayManager.listener = new OverlayListener();
      triggerOverlayManager.attach();
    }

    notificationHandler.service.startForeground(
        NOTIFICATION_ID, notificationHandler.notificationFactory.notificationScreenshotService());
    if (shakeTrigger != null) {
      shakeTrigger.start();
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    screenOnOffReceiver.service.registerReceiver(screenOnOffReceiver, filter);
    // Built after injection because it needs the injected analytics.
    captureTask = new DelayedCaptureTask(this, analytics);
    if (screenshoter != null) {
      screenshoter.setListener(this);
    }
    // Subscribes ignore(IgnoreEvent) to the event bus.
    EventBusUtils.register(this);
    setPreferenceListening(true);
  }

  @Override
  public void onDestroy() {
    setPreferenceListening(false);
    EventBusUtils.unregister(this);
    if (screenOnOffReceiver != null) {
      BroadcastReceiverUtils.unregisterSafely(screenOnOffReceiver.service, screenOnOffReceiver);
      screenOnOffReceiver = null;
    }
    if (handler != null) {
      handler = null;
    }
    latestScreenshotObserver.setRegistered(false);
    if (triggerOverlayManager != null) {
      triggerOverlayManager.destroy();
      triggerOverlayManager = null;
    }
    // Passing true also removes the notification posted in onCreate.
    notificationHandler.service.stopForeground(true);
    if (shakeTrigger != null) {
      shakeTrigger.shakeDetector.stop();
    }
    screenshoter = null;
    super.onDestroy();
  }

  /**
   * onStartCommand handles every intent itself without calling super, so the IntentService worker
   * queue never receives them and this body stays empty.
   */
  @Override
  protected void onHandleIntent(Intent intent) {}

  @Override
  public void onScreenshotTaken(@NonNull Screenshoter.Screenshot screenshot) {
    if (screenshot.image != null) {
      latestScreenshotObserver.updateLastSeenTime(screenshot.image);
      if (screenshot.image != null) {
        latestScreenshotObserver.updateLastSeenTime(screenshot.image);
        settingsApplier.apply(screenshot);
      } else {
        Timber.d("Screenshot=%s wasn't captured. Not applying settings.", ObjectUtils.getString(screenshot));
      }
    }
    // Re-attaches the overlay that captureScreenshot detached; posting defers the work to the
    // handler's thread.
    if (handler != null) {
      handler.post(attachOverlayTask);
    }
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    Timber.d("%s preference changed", key);
    if ("buttons_combo_preference".equals(key)) {
      latestScreenshotObserver.registerIfEnabled();
    }
    // The foreground notification is built from these two, so it is posted again under its id.
    if ("notification_preference".equals(key) || "hide_notification_icon_preference".equals(key)) {
      notificationHandler.service.startForeground(
          NOTIFICATION_ID, notificationHandler.notificationFactory.notificationScreenshotService());
    }
    if (triggerOverlayManager != null) {
      // Each key re-applies only the overlay property it names, and overlay_button_preference
      // attaches or detaches the overlay according to the new value.
      switch (key) {
        case "overlay_button_opacity_preference":
          triggerOverlayManager.applyOpacity();
          break;
        case "overlay_button_size_preference":
          triggerOverlayManager.applySize();
          break;
        case "screenshot_app_theme":
          triggerOverlayManager.applyTheme();
          break;
        case "overlay_button_preference":
          if (triggerOverlayManager.overlayButtonPreference.get()) {
            triggerOverlayManager.attach();
          } else {
            triggerOverlayManager.detach();
          }
          break;
        case "pref_on_overlay_click_action":
          // Hides the action chooser whenever the new click action is anything other than ASK_ME.
          if (triggerOverlayManager.onOverlayClickPreference != null
              && !"ASK_ME".equals(triggerOverlayManager.onOverlayClickPreference.get())) {
            triggerOverlayManager.setActionChooserVisible(false);
          }
          break;
        default:
          break;
      }
    }
    if (shakeTrigger != null) {
      switch (key) {
        case "shake_preference":
          // Starting goes through ShakeTrigger.start while stopping goes straight to its detector,
          // and a force change updates the detector's sensitivity without a restart.
          if (shakeTrigger.enabledPreference.get()) {
            shakeTrigger.start();
          } else {
            shakeTrigger.shakeDetector.stop();
          }
          break;
        case "shake_force_preference":
          shakeTrigger.shakeDetector.setSensitivity(shakeTrigger.forcePreference.get());
          break;
        default:
          break;
      }
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      final String action = intent.getAction();
      if (StringUtils.isEmpty(action)) {
        // Without an action the intent carries the media projection grant.
        if ((projectionData == null || projectionResultCode != Activity.RESULT_OK)
            && screenshoter instanceof MediaProjectionScreenshoter) {
          projectionData = intent.getParcelableExtra(EXTRA_PROJECTION_DATA);
          // A missing result code reads as 0, which is Activity.RESULT_CANCELED, so the check
          // below then throws IllegalArgumentException, as it also does for missing data.
          projectionResultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0);

          if (!isProjectionGranted()) {
            throw new IllegalArgumentException(
                String.format("illegal data=%s resultCode=%d", projectionData, projectionResultCode));
          }
        }
      } else {
        switch (action) {
          case ACTION_TAKE_SCREENSHOT:
            // The single captureTask is shared, so a second request before the delay ends
            // overwrites source and posts the same runnable again.
            captureTask.source = "notification";
            if (handler != null) {
              handler.postDelayed(captureTask, screenshotSettings.delayMillis());
            } else {
              Timber.d("handler is null");
            }
            break;
          case ACTION_RECORD:
            startRecording("notification");
            break;
          case ACTION_TOGGLE_OVERLAY:
            synchronized (lock) {
              if (triggerOverlayManager != null) {
                if (triggerOverlayManager.isAttached()) {
                  triggerOverlayManager.detach();
                } else {
                  triggerOverlayManager.attach();
                }
              }
            }
            // Logged even when no overlay manager exists and nothing was toggled.
            analytics.logToggleOverlayTriggerEvent();
            break;
          default:
            // Unknown actions are logged as errors rather than thrown, unlike a bad grant.
            Timber.e(new RuntimeException(String.format("illegal action=%s passed to service", action)));
        }
      }
    }

    // With START_NOT_STICKY the system does not recreate a killed service until another start
    // intent arrives, and the stored grant is lost along with the process.
    return START_NOT_STICKY;
  }

  /**
   * Tasks hold the service weakly so that pending handler posts don't keep it reachable, and run
   * does nothing once the service has been collected.
   */
  private static abstract class ServiceRefTask implements Runnable {
    final WeakReference<ScreenshotTriggersService> serviceRef;

    ServiceRefTask(ScreenshotTriggersService service) {
      serviceRef = new WeakReference<>(service);
    }
  }

  private static final class DelayedCaptureTask extends ServiceRefTask {
    String source;
    private final Analytics analytics;

    DelayedCaptureTask(ScreenshotTriggersService service, Analytics analytics) {
      super(service);
      this.analytics = analytics;
    }

    @Override
    public final void run() {
      // source is read when the task runs, not when it was posted.
      if (serviceRef.get() == null) return;

      serviceRef.get().captureScreenshot(source);
      analytics.logCaptureEvent("screenshot", source);
    }
  }

  private static final class OverlayAttachTask extends ServiceRefTask {
    OverlayAttachTask(ScreenshotTriggersService service) {
      super(service);
    }

    @Override
    public final void run() {
      if (serviceRef.get() == null) return;

      ScreenshotTriggersService service = serviceRef.get();
      if (service.triggerOverlayManager != null) {
        service.triggerOverlayManager.attach();
      }
    }
  }

  /**
   * An inner, non-static class, so overlay clicks call straight into this service instance and are
   * tagged with the source overlay.
   */
  private final class OverlayListener implements TriggerOverlayManager.Listener {

    @Override
    public final void onRecord() {
      startRecording("overlay");
    }

    @Override
    public final void onScreenshot() {
      captureScreenshot("overlay");
    }
  }

  /**
   * A null array gives an empty list, which ignore then treats as nothing to mark.
   */
  public static final class IgnoreEvent {
    @NonNull final List<File> files = new ArrayList<>();

    public IgnoreEvent(@Nullable String[] list) {
      if (list != null) {
        for (String s : list) {
          files.add(new File(s));
        }
      }
    }
  }
}
