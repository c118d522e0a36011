/*
 * Builds the Intents the app uses to move between its screens, share files and control the
 * recording service. Static methods take a Context from the caller, while instance methods use the
 * context injected through NavigationModule along with the premium flag, screenshot settings and
 * IntentProvider. The extras written here under "OPEN_WITH", "START_SERVICE", "IMAGE" and "ITEMS"
 * are the keys ExtrasGetter reads back on the receiving side.
 */
package com.tools.screenshot.navigation;

import ab.intents.IntentProvider;
import ab.utils.VersionUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.ui.activities.MergeImagesActivity;
import com.tools.screenshot.editing.ui.activities.MergeVideosActivity;
import com.tools.screenshot.editing.ui.activities.TrimVideoActivity;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.ui.MainActivity;
import com.tools.screenshot.ui.edit.image.EditActivity;
import com.tools.screenshot.ui.player.VideoPlayerActivity;
import com.tools.screenshot.ui.promotion.OtherAppsActivity;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.ui.slider.ImageSliderActivity;
import com.tools.screenshot.utils.ArrayUtils;
import com.tools.screenshot.utils.PackageUtils;

import java.io.File;
import java.util.Locale;

import timber.log.Timber;

public final class IntentFactory {
  private final Context context;
  private final boolean premiumUser;
  private final ScreenshotSettings screenshotSettings;
  private final IntentProvider intentProvider;

  IntentFactory(Context context, boolean premiumUser,
      ScreenshotSettings screenshotSettings, IntentProvider intentProvider) {
    this.context = context;
    this.premiumUser = premiumUser;
    this.screenshotSettings = screenshotSettings;
    this.intentProvider = intentProvider;
  }

  /**
   * Every recorder control method starts from this intent and differs only in its action string;
   * for example, stopRecorder sends "STOP" to TelecineService.
   */
  @NonNull private Intent telecineServiceIntent() {
    return new Intent(context, TelecineService.class);
  }

  @NonNull static Intent mergeVideosIntent(Context context, Uri item) {
    return new Intent(context, MergeVideosActivity.class).setData(item);
  }

  /**
   * Returns null when either argument is null. Uri.fromFile is called on the image itself, so
   * Image is used as a File here.
   */
  @Nullable static Intent mergeImageIntent(Context context, Image image) {
    if (context != null && image != null) {
      return new Intent(context, MergeImagesActivity.class).setData(Uri.fromFile(image));
    }
    return null;
  }

  @NonNull static Intent videoPlayerIntent(Context context, Video video) {
    return new Intent(context, VideoPlayerActivity.class).setData(Uri.fromFile(video.getFile()));
  }

  /**
   * A null context, or a null or empty array, gives null. The array goes under "ITEMS", which
   * ExtrasGetter.getMergeableImages reads.
   */
  @Nullable static Intent mergeImagesIntent(Context context, Image[] imagesForMerging) {
    if (context != null && !ArrayUtils.isEmpty(imagesForMerging)) {
      return new Intent(context, MergeImagesActivity.class).putExtra("ITEMS",
          imagesForMerging);
    }
    return null;
  }

  /**
   * When showLink is false, the text extra is set to null and only the file is sent. The read
   * grant lets the receiving app open the content URI.
   */
  private Intent shareFileIntent(File file, boolean showLink, String mime) {
    String message = null;
    if (showLink) {
      message = String.format(Locale.getDefault(), "%s %s %s",
          context.getString(R.string.download), context.getString(R.string.app_name),
          "https://goo.gl/Xv989c");
    } else {
      Timber.d("Not including promotional message");
    }
    return new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .setType(mime)
        .putExtra(Intent.EXTRA_TEXT, message)
        .putExtra(Intent.EXTRA_STREAM, fileUri(file));
  }

  /**
   * From Nougat on, this returns a FileProvider content URI, and the authority string must match
   * the app's FileProvider authority. Older versions get a plain file URI.
   */
  private Uri fileUri(File file) {
    return VersionUtils.isNougatOrAbove() ? FileProvider.getUriForFile(context,
        "com.tools.screenshot.fileprovider", file) : Uri.fromFile(file);
  }

  @NonNull static Intent trimVideoIntent(Context context, Uri item) {
    return new Intent(context, TrimVideoActivity.class).setData(item);
  }

  /**
   * Stores the absolute path under "IMAGE", which ExtrasGetter.getImage turns back into an Image.
   */
  @NonNull public final Intent edit(Image image) {
    return new Intent(context, EditActivity.class).putExtra("IMAGE", image.getAbsolutePath());
  }

  @Nullable public final Intent editWithDigimage(Image image) {
    // A launch intent exists only when that package is installed; otherwise the IntentProvider
    // fallback for its web page is returned. The result is null only if that fallback returns
    // null.
    Intent intent = PackageUtils.getLaunchIntent(context, "ab.ephoto");
    if (intent != null) {
      // The read grant lets the editor open the content URI that fileUri returns on newer
      // versions.
      intent.setData(fileUri(image)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent = intentProvider.openAndroidAppWebPage("ab.ephoto");
    }
    return intent;
  }

  @NonNull public final Intent gotoHome(Integer openWith, Boolean startService) {
    // These extras match ExtrasGetter.getHomeArgs. NEW_TASK lets the activity start from a context
    // that is not an activity.
    return new Intent(context, MainActivity.class).putExtra("OPEN_WITH", openWith)
        .putExtra("START_SERVICE", startService)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  public final Intent pauseRecorder() {
    return telecineServiceIntent().setAction("PAUSE");
  }

  public final Intent resumeRecorder() {
    return telecineServiceIntent().setAction("RESUME");
  }

  @NonNull public final Intent share(Image image) {
    // The link is shown only when the user is not premium and has not turned promotion off. With
    // premium false and removePromotion false, this gives true; if either is true, it gives false.
    final boolean showLink = !(screenshotSettings.removePromotion() || premiumUser);
    return shareFileIntent(image, showLink, "image/*");
  }

  public final Intent share(Video video) {
    // Videos ignore the promotion setting and check only the premium flag.
    final boolean showLink = !premiumUser;
    return shareFileIntent(video.getFile(), showLink, "video/mp4");
  }

  public final Intent showOtherApps() {
    return new Intent(context, OtherAppsActivity.class);
  }

  public final Intent stopRecorder() {
    return telecineServiceIntent().setAction("STOP");
  }

  public final Intent toggleCamera() {
    return telecineServiceIntent().setAction("TOGGLE_CAMERA");
  }

  public final Intent toggleDraw() {
    return telecineServiceIntent().setAction("TOGGLE_DRAW");
  }

  public final Intent toggleImage() {
    return telecineServiceIntent().setAction("TOGGLE_IMAGE");
  }

  public final Intent toggleText() {
    return telecineServiceIntent().setAction("TOGGLE_TEXT");
  }

  /**
   * Uses the same "IMAGE" key that ExtrasGetter.getSliderArgs reads.
   */
  @NonNull public final Intent viewFolder(String relativePath) {
    return new Intent(context, ImageSliderActivity.class).putExtra("IMAGE", relativePath);
  }
}
