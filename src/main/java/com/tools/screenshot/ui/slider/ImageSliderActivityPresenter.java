/*
 * Carries out the image slider screen's work: loading images by directory or by URI through two
 * injected asynchronous commands, and running rename, share, delete and print, logging an
 * analytics event for each. It reaches the screen only through a weak reference to
 * ImageSliderActivityView. init must be called with the UI component before any other method,
 * because every dependency is field-injected. handleActivityResult turns the results of the edit,
 * merge and edit-with screens into addNewImage and remove calls on the view.
 */
package com.tools.screenshot.ui.slider;

import ab.commands.AsyncCommand;
import ab.utils.CollectionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.clipboard.ClipboardService;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.ui.UIComponent;
import com.tools.screenshot.ui.billing.IsPremiumUser;
import com.tools.screenshot.ui.common.ImageResult;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.views.ImageSliderActivityView;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class ImageSliderActivityPresenter {

  @Inject Analytics analytics;
  @Inject ClipboardService clipboardService;

  @Inject DomainModel domainModel;

  @Inject
  @Named("LOAD_DIRECTORY") AsyncCommand<String, Void, List<Image>> loadDirectoryCommand;

  @Inject
  @Named("LOAD_URI") AsyncCommand<Uri, Void, Image> loadUriCommand;

  @Inject ImageActionHandler imageActionHandler;

  @Inject IntentFactory intentFactory;

  @Inject Navigator navigator;

  @IsPremiumUser @Inject boolean premiumUser;

  @Inject SettingsApplier settingsApplier;

  /**
   * A weak reference does not keep the activity alive; get() returns null once the activity has
   * been collected.
   */
  final WeakReference<ImageSliderActivityView> viewRef;

  public ImageSliderActivityPresenter(@NonNull ImageSliderActivityView view) {
    this.viewRef = new WeakReference<>(view);
  }

  /**
   * The same command object is reused for each call, so its model and listener are set again
   * before every execute. replaceAll is passed on to LoadUriListener.
   */
  final void loadImage(final Uri data, final boolean replaceAll) {

    loadUriCommand.setModel(data);

    loadUriCommand.setListener(new LoadUriListener(this, replaceAll));

    loadUriCommand.execute();
  }

  final void loadImagesFromDirectory(@NonNull String imageDirectory) {

    loadDirectoryCommand.setModel(imageDirectory);
    loadDirectoryCommand.setListener(new LoadDirectoryListener(this));

    loadDirectoryCommand.execute();
  }

  public void delete(@NonNull Image image) {
    // The image is removed from the view right after the handler is asked to delete it, without
    // waiting for any outcome.
    imageActionHandler.delete(image);
    viewRef.get().remove(image);

    analytics.logDeleteEvent("image", "image_slider");
  }

  public void handleActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {

    // data may be null when the other screen returns without a result intent, so the URI is read
    // only when data exists.
    Uri imageUri = data != null ? data.getData() : null;

    Timber.d("handleActivityResult: reqCode=%d resultCode=%d data=%s", requestCode, resultCode,
        imageUri);

    switch (requestCode) {

      // Request 1: only a successful result with a URI is loaded, with replaceAll false, and the
      // method returns before the extras step.
      case 1:

        if (resultCode == Activity.RESULT_OK && imageUri != null) {
          loadImage(imageUri, false);
        }
        return;

      // Request 2 has no list result and goes straight to the extras step below.
      case 2:
        break;

      case 3:

        if (resultCode == Activity.RESULT_OK && data != null) {

          ImageSliderActivityView view = viewRef.get();
          if (view != null) {
            // Additions are applied before removals, each as its own view call. Because
            // addNewImage inserts at the head and moves to page 0, several additions end with the
            // pager on the last one added.
            ImageResult imageResult = new ImageResult(data);
            List<Image> imagesAdded = imageResult.getAdded();

            if (!CollectionUtils.isEmpty(imagesAdded)) {
              for (Image image : imagesAdded) {
                view.addNewImage(image);
              }
            }

            List<Image> imagesDeleted = imageResult.getDeleted();
            if (!CollectionUtils.isEmpty(imagesDeleted)) {
              for (Image image : imagesDeleted) {
                view.remove(image);
              }
            }
          }
        }
        break;

      // Unknown request codes are ignored, and the extras are not read for them.
      default:
        return;
    }

    // Results of both request 2 and 3 may also carry single added/deleted paths as extras.
    if (resultCode == Activity.RESULT_OK && data != null) {
      // Each extra holds at most one path string; a missing or empty one is skipped by
      // StringUtils.isEmpty.
      String added = null;
      String deleted = null;

      if (data != null) {
        added = data.getStringExtra("EXTRA_IMAGES_ADDED");
        deleted = data.getStringExtra("EXTRA_IMAGES_DELETED");
      }

      if (!StringUtils.isEmpty(added)) {
        viewRef.get().addNewImage(new Image(added));
      }

      if (!StringUtils.isEmpty(deleted)) {
        viewRef.get().remove(new Image(deleted));
      }

      Timber.d("handleCropDrawFilterResult(): added=%s deleted=%s", added, deleted);
    }
  }

  public void init(@NonNull UIComponent component) {
    // Must run before any other method, because it fills every injected field; each call also logs
    // one screen view.
    component.inject(this);
    analytics.logContentView("screen", "image_slider");
  }

  public void print(@NonNull Context context, @NonNull Image image) {
    ImageUtils.print(context, image);
    analytics.logContentView("screen", "print_image");
  }

  /**
   * The name is split at its last dot. Only the part before the dot is editable, and the
   * extension is kept: "shot.1.png" shows "shot.1", and typing "new" renames it to "new.png". A
   * name without a dot is edited whole.
   */
  public void rename(@NonNull Context context, @NonNull Image image) {
    DialogInterface.OnClickListener cancelClickListener = CancelRenameClickListener.create(this);
    View dialog = View.inflate(context, R.layout.dialog_edit_text, null);
    EditText editText = (EditText) dialog.findViewById(R.id.edit_text);
    String fileName = image.getName();
    // For a name with no dot the full length is used, so the substring below is the whole name.
    int lastIndex = fileName.lastIndexOf('.') != -1 ? fileName.lastIndexOf('.') : fileName.length();
    editText.setText(fileName.substring(0, lastIndex));

    // An empty name is ignored, and a name already taken fails the move, which the view hears.
    DialogInterface.OnClickListener okClickListener =
        RenameClickListener.create(this, editText, image, fileName, lastIndex);

    new AlertDialog.Builder(context).setTitle(context.getString(R.string.rename))
        .setView(dialog)
        .setPositiveButton(context.getString(android.R.string.ok), okClickListener)
        .setNegativeButton(context.getString(android.R.string.cancel), cancelClickListener)
        .create()
        .show();

    analytics.logContentView("dialog", "rename");
  }

  public void share(@NonNull Context context, @NonNull Image image) {
    // premiumUser, set at init, is passed to the share helper.
    ImageUtils.share(context, image, premiumUser);
    analytics.logShareEvent("image", "image_slider");
  }
}
