package com.tools.screenshot.camera;

import android.app.Notification;
import android.hardware.camera2.CameraAccessException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.view.ViewGroup;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * holds a weak reference to a camera view and applies the camera settings to it
 */
public class CameraViewWrapper {

  /**
   * A fixed id, so repeated access failures replace one notification instead of stacking new ones.
   */
  private static final int CAMERA_IS_NOT_ACCESSIBLE_ID = 29283;

  private final MiscNotificationFactory notificationFactory;

  private final CameraSettings cameraSettings;

  /**
   * Weak, so the wrapper never keeps the view alive. It stays null until wrap() is called, and
   * most methods do nothing while either the reference or the view is gone.
   */
  @Nullable
  private WeakReference<CameraView> view;

  /**
   * create a camera view wrapper
   * @param notificationFactory for showing notifications if camera is not accessible
   */
  CameraViewWrapper(MiscNotificationFactory notificationFactory, CameraSettings cameraSettings) {
    this.notificationFactory = notificationFactory;
    this.cameraSettings = cameraSettings;
  }

  /**
   * apply our settings on the view
   */
  public void apply() {
    // Needs wrap() first; without a view, each of these steps is skipped.
    applyFacing(cameraSettings.facing());
    applyAlpha(cameraSettings.opacity());
    applySize(cameraSettings.size());
  }

  /**
   * change the opacity of the camera preview
   * @param percentage the percentage from 0 to 100
   */
  public void applyAlpha(int percentage) {
    if (view != null && view.get() != null) {
      // Maps the percentage linearly to alpha: 0 gives 0.0, 75 gives 0.75, 100 gives 1.0. Values
      // outside 0..100 are passed on unclamped.
      view.get().setAlpha(percentage / 100f);
    }
  }
/**
   * change the facing of the camera
   * @param facing either camera facing front or back
   */
  public void applyFacing(int facing) {
    if (view != null && view.get() != null) {
      view.get().setFacing(facing);
    }
  }

  /**
   * change the pixel size of the camera preview
   * @param pixels the amount of pixels
   */
  public void applySize(int pixels) {
    if (view != null) {
      CameraView cameraView = view.get();
      if (cameraView != null) {
        ViewGroup.LayoutParams params = cameraView.getLayoutParams();
        if (params != null) {
          // The preview is square, with both sides set to the same pixel count.
          params.height = pixels;
          params.width = pixels;
          // Setting the params again is what makes the view lay out at the new size.
          cameraView.setLayoutParams(params);
        } else {
          Timber.d("layout params are null for cameraview");
        }
      } else {
        Timber.d("camera view got GC'ed");
      }
    } else {
      Timber.e("must set a camera view");
    }
  }

  /**
   * start the camera
   */
  public void start() {
    if (view != null && view.get() != null) {
      // Holds a strong reference for the rest of the start attempt.
      CameraView view = this.view.get();

      try {
        view.start();
      }  catch (RuntimeException e) {
        // Camera access failures arrive wrapped in a RuntimeException. Only these notify the user;
        // every other failure is just logged.
        if (e.getCause() instanceof CameraAccessException) {
          Timber.d(e, "camera is not accessible");

          Notification notification = notificationFactory.createCameraNotAccessibleNotification();

          NotificationManagerCompat.from(
              view.getContext()).notify(CAMERA_IS_NOT_ACCESSIBLE_ID, notification);
        } else {
          Timber.e(e, "camera start failed");
        }
      } catch (Exception e) {
        Timber.e(e, "camera start failed");
      }
    }
  }

  /**
   * stop the camera
   */
  public void stop() {
    if (view != null && view.get() != null) {
      try {
        view.get().stop();
      } catch (Exception e) {
        Timber.e(e, "camera stop failed");
      }

    }
  }

  /**
   * get a ref to the camera view
   * @param view the camera view to wrap
   * @return the wrapper for fluent api
   */
  public CameraViewWrapper wrap(@NonNull CameraView view) {
    // Replaces any view wrapped before. Returns this, so apply() or start() can be chained.
    this.view = new WeakReference<>(view);
    return this;
  }

}
