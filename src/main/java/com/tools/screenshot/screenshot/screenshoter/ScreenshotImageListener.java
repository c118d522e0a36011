/*
 * Turns frames from an ImageReader into one saved screenshot. Each onImageAvailable call acquires
 * the latest frame, converts frames after the first into a Bitmap cropped to screenSize, saves it
 * through DomainModel and reports the file once through ImageSaveCallback. The attemptCount and
 * saved fields carry state across calls, so one instance serves a single capture. After five
 * acquisitions without a save, it reports null and checks the storage state.
 */
package com.tools.screenshot.screenshot.screenshoter;

import static android.os.Build.VERSION_CODES.KITKAT;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;

import java.io.File;
import java.nio.ByteBuffer;

import permissions.dispatcher.PermissionUtils;

import timber.log.Timber;

@TargetApi(KITKAT)
final class ScreenshotImageListener implements ImageReader.OnImageAvailableListener {

  private final Context applicationContext;
  private final DomainModel domainModel;
  private final Analytics analytics;
  private final ImageSaveCallback callback;
  private final Point screenSize;
  private final ScreenshotNotificationFactory notificationFactory;
  /**
   * Incremented in acquireLatestImage on every acquire attempt, whether it succeeds or not; the
   * cap of 5 is checked against it.
   */
  private int attemptCount = 0;
  /**
   * Once true, every later frame is ignored, so the callback gets at most one successful result.
   */
  private boolean saved = false;

  ScreenshotImageListener(
      @NonNull Context applicationContext,
      @NonNull DomainModel domainModel,
      @NonNull Point screenSize,
      @NonNull ImageSaveCallback callback,
      @NonNull ScreenshotNotificationFactory notificationFactory,
      @NonNull Analytics analytics) {
    this.applicationContext = applicationContext.getApplicationContext();
    this.domainModel = domainModel;
    this.screenSize = screenSize;
    this.callback = callback;
    this.notificationFactory = notificationFactory;
    this.analytics = analytics;
  }

  @Override
  public final void onImageAvailable(ImageReader imageReader) {
    if (saved) {
      Timber.d("already saved an image");
    } else if (attemptCount == 5) {
      callback.onImageSaved(null);
    } else {
      final Image image = acquireLatestImage(imageReader);
      try {
        // the first acquired frame is never saved
        if (attemptCount > 1 && image != null) {
          final Bitmap bitmap = convertImageSafely(image);
          if (bitmap != null) {
            final com.tools.screenshot.domainmodel.Image savedImage = domainModel.save(bitmap);
            bitmap.recycle();
            // A null from save counts as a failed attempt, so later frames keep trying until the
            // cap.
            saved = (savedImage != null);
            if (saved) {
              callback.onImageSaved(savedImage);
            }
          }
        }
      } catch (Exception e) {
        Timber.e(e, "failed to save image");
      } finally {
        if (image != null) {
          image.close();
        }
      }
      // Runs right after the fifth acquisition. For example, if frames 2 to 5 all failed to save,
      // it warns about unmounted storage, reports null and logs whether write permission is held.
      if (!saved && attemptCount == 5) {
        final String externalStorareState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(externalStorareState)) {
          notificationFactory.notifyExternalStorareIsNotWritable();
          analytics.logImageNotSaved("unmounted_external_storage");
        }
        callback.onImageSaved(null);

        final boolean writePermission =
            PermissionUtils.hasSelfPermissions(applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Timber.e(
            new RuntimeException("Screenshot not saved. Write storage permission=" + writePermission));
      }
    }
  }

  /**
   * Returns null when acquisition throws or no frame is ready; attemptCount rises either way
   * because of the finally block.
   */
  @Nullable private Image acquireLatestImage(ImageReader imageReader) {
    try {
      return imageReader.acquireLatestImage();
    } catch (UnsupportedOperationException e) {
      Timber.d(e, "Failed to acquire latest image from image reader");
    } catch (RuntimeException e) {
      Timber.d(e, "Image reader context is not initialized");
    } catch (Exception e) {
      Timber.e(e, "Failed to acquire latest image from image reader");
    } finally {
      attemptCount++;
    }
    return null;
  }

  @Nullable private Bitmap convertImageSafely(Image image) {
    try {
      return imageToBitmap(image);
    } catch (Exception e) {
      Timber.e(e, "failed to get bitmap from captured image");
    }
    return null;
  }

  /**
   * Reads only plane 0. It throws when the planes or the buffer are missing, and
   * convertImageSafely turns that into null.
   */
  @Nullable private Bitmap imageToBitmap(Image image) {
    final Image.Plane[] planes = image.getPlanes();
    if (planes == null) {
      throw new RuntimeException(String.format("image=%s, does not have planes", image.toString()));
    }
    final ByteBuffer buffer = planes[0].getBuffer();
    if (buffer == null) {
      throw new RuntimeException(
          String.format("image=%s, planes[0], buffer is null", image.toString()));
    }
    final int pixelStride = planes[0].getPixelStride();
    // Rows can be wider than the screen. With rowStride 4352, pixelStride 4 and width 1080,
    // rowPadding is 4352 - 4320 = 32 bytes, or 8 extra pixels per row.
    final int rowPadding = planes[0].getRowStride() - pixelStride * screenSize.x;
    Bitmap bitmap =
        createBitmapForConfig(rowPadding, pixelStride, Bitmap.Config.ARGB_8888, screenSize);
    // The ARGB_8888 allocation ran out of memory, so a smaller RGB_565 bitmap is tried before
    // giving up.
    if (bitmap == null) {
      bitmap = createBitmapForConfig(rowPadding, pixelStride, Bitmap.Config.RGB_565, screenSize);
      if (bitmap == null) {
        throw new IllegalStateException("could not create bitmap");
      }
    }

    bitmap.copyPixelsFromBuffer(buffer);
    buffer.clear();

    // The padded width is cropped back to screenSize; if cropping runs out of memory, the
    // uncropped bitmap is returned.
    Bitmap croppedBitmap = bitmap;
    try {
      croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, screenSize.x, screenSize.y);
    } catch (OutOfMemoryError e) {
      Timber.d(e, "Out of memory when cropping bitmap of screen size");
    }
    // createBitmap can return the source itself, so the original is recycled only when a new
    // bitmap was made.
    if (croppedBitmap != bitmap) {
      bitmap.recycle();
    }
    return croppedBitmap;
  }

  private static Bitmap createBitmapForConfig(
      int rowPadding, int pixelStride, Bitmap.Config config, Point screenSize) {
    Bitmap bitmap = null;
    try {
      // The width adds the padding in pixels, e.g. 1080 + 32 / 4 = 1088, so each padded row of the
      // buffer fits one bitmap row. Returns null on out of memory.
      bitmap = Bitmap.createBitmap(screenSize.x + rowPadding / pixelStride, screenSize.y, config);
    } catch (OutOfMemoryError e) {
      Timber.e("got out of memory error for config=%s", config);
    }
    return bitmap;
  }

  /**
   * Receives the saved file, or null when no frame could be saved.
   */
  interface ImageSaveCallback {
    void onImageSaved(@Nullable File savedFile);
  }
}
