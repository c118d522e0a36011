/*
 * Shows the images of one directory in a swiping pager and lets the user rename, share, delete,
 * print, edit, merge or open the image on the current page. onCreate picks a starting image in
 * order: from saved state, then from the intent's slider extra, then from the intent's data URI.
 * The presenter then loads either that URI or the starting image's whole directory, and answers
 * through the ImageSliderActivityView methods such as showImages, addNewImage and remove. Menu
 * actions act on the image at the pager's current position, and changes made here or by editor
 * screens are reported to the caller with setResult(RESULT_OK).
 */
package com.tools.screenshot.ui.slider;

import ab.utils.ActivityUtils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.UIComponent;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.AnimationUtils;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.ViewPagerUtils;
import com.tools.screenshot.viewer.views.EmptyListView;
import com.tools.screenshot.viewer.views.EmptyViewDetailsProvider;
import com.tools.screenshot.views.ImageSliderActivityView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * PermissionsDispatcher annotation; on API 16 and up, the storage loads are started through
 * ImageSliderPermissions instead of being called directly.
 */
@RuntimePermissions
public class ImageSliderActivity extends BackNavigableActivity implements EmptyViewDetailsProvider,
                                                                          ImageSliderActivityView {

  @Inject ExtrasGetter extrasGetter;
  @Inject Analytics analytics;

  private ImageSliderAdapter adapter;

  @BindView(R.id.view_empty_list) EmptyListView emptyListView;

  @BindView(R.id.view_loading) View loading;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.banner_layout) ViewGroup viewGroupBanner;
  @BindView(R.id.root) ViewGroup viewGroupRoot;

  @BindView(R.id.view_pager) ViewPager viewPager;

  /**
   * The presenter holds only a weak reference to this activity, so it can be built in the field
   * initializer before injection. Its own fields are filled later, by presenter.init in onCreate.
   */
  private final ImageSliderActivityPresenter presenter = new ImageSliderActivityPresenter(this);

  @Inject IntentFactory intentFactory;
  /**
   * Image the pager should open on. It stays null until onCreate finds one, or for a URI start,
   * until the first showImages result supplies it.
   */
  private Image currentImage;
  /**
   * Parent directory of currentImage. setCurrentImage keeps it in step, and the empty-list view
   * reads it through path().
   */
  private String imageDirectory;

  /**
   * Every change to the current image goes through here, so imageDirectory and the empty-list view
   * stay in step with it.
   */
  private void setCurrentImage(Image currentImage) {
    this.currentImage = currentImage;
    this.imageDirectory = currentImage != null? currentImage.getParent() : null;
    emptyListView.update();
  }

  @Nullable
  private Image getSelectedImage() {
    // Reads the adapter at the pager's position; what an empty adapter returns for position 0 is
    // up to adapter.getImage.
    return viewPager != null ? adapter.getImage(viewPager.getCurrentItem()) : null;
  }

  private void finishWithNoImages() {
    Toast.makeText(this, R.string.no_images_found, Toast.LENGTH_SHORT).show();
    finish();
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @NeedsPermission({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  }) final void loadCurrentDirectory() {
    presenter.loadImagesFromDirectory(currentImage.getParent());
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @NeedsPermission({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  }) final void loadImageFromUri(Uri data) {
    presenter.loadImage(data, true);
  }

  /**
   * The new image is put first and the pager jumps to it. RESULT_OK tells the starting screen that
   * the set of images changed.
   */
  @Override public void addNewImage(@NonNull Image image) {
    adapter.addAtHead(image);
    viewPager.setCurrentItem(0);
    setResult(RESULT_OK);
  }

  @Override public void hideLoading() {
    // Views are touched only while ActivityUtils reports the activity as active.
    if (ActivityUtils.isActive(this)) {
      loading.setVisibility(View.GONE);
    }
  }

  @Override public CharSequence message() {
    return getString(R.string.no_images_found);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The presenter handles request codes 1, 2 and 3, used by the edit-with, merge and edit menu
    // items.
    presenter.handleActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_slider);

    // Injection must come before presenter.init and before the loads below, which use extrasGetter
    // and the presenter's commands.
    UIComponent component = DaggerUIComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .build();
    component.inject(this);

    presenter.init(component);

    // Views are bound after injection but before anything touches emptyListView or viewPager.
    ButterKnife.bind(this);
    AnimationUtils.enableChangingTransition(viewGroupRoot);

    adapter = new ImageSliderAdapter();
    viewPager.setAdapter(adapter);
    viewPager.setPageTransformer(true, ViewPagerUtils.getZoomOutPageTransformer());
    // setTitle is overridden to always pass an empty title, so the toolbar shows none.
    setTitle("");

    emptyListView.setProvider(this);

    // A page saved by onSaveInstanceState wins, so a recreated screen keeps its position; the
    // intent's path extra is only the fallback.
    String imagePath =
        savedInstanceState != null ? savedInstanceState.getString("image_path")
                                     : null;

    Image image = TextUtils.isEmpty(imagePath) ? null : new Image(imagePath);

    if (image == null) {
      String imagePathExtra = extrasGetter.getSliderArgs(getIntent());

      image = TextUtils.isEmpty(imagePathExtra) ? null : new Image(imagePathExtra);
    }

    setCurrentImage(image);

    // With no path, an intent data URI is loaded on its own and its directory follows in
    // showImages. With neither a path nor a URI, the screen closes with a toast.
    if (currentImage == null) {
      Uri data = getIntent().getData();

      if (data != null) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

          ImageSliderPermissions.runWithReadPermission(this, data);
        } else {
          loadImageFromUri(data);
        }
      } else {
        Timber.e("activity called with no image path");
        finishWithNoImages();
      }
    } else {

      // With a known image, the whole directory is loaded, and showImages then moves the pager to
      // that image.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

        ImageSliderPermissions.runWithStoragePermission(this);
      } else {
        loadCurrentDirectory();
      }
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_image_slider, menu);

    // Icons are tinted at run time: delete and edit black, open-with white.
    Drawable drawable =
        DrawableUtils.getColoredDrawable(this, R.drawable.ic_delete_white_24dp, Color.BLACK);
    menu.findItem(R.id.action_delete).setIcon(drawable);

    drawable =
        DrawableUtils.getColoredDrawable(this, R.drawable.ic_open_black_24dp, Color.WHITE);
    menu.findItem(R.id.open_with).setIcon(drawable);

    drawable =
        DrawableUtils.getColoredDrawable(this, R.drawable.ic_edit_white_24dp, Color.BLACK);
    menu.findItem(R.id.edit).setIcon(drawable);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public void onFileRenamed(@NonNull File from, @NonNull File to, boolean isSuccess) {

    // Only a successful rename changes the adapter, which replaces the old file's entry with the
    // new one.
    if (ActivityUtils.isActive(this) && isSuccess) {
      adapter.replace(new Image(from), new Image(to));
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    boolean handled = false;

    Image selectedImage = getSelectedImage();

    // When no image is on screen, every item, including the image actions, falls through to the
    // superclass.
    if (selectedImage == null) {
      handled = super.onOptionsItemSelected(item);

    } else if (id == R.id.action_rename) {
      presenter.rename(this, selectedImage);
      handled = true;

    } else if (id == R.id.action_set_as) {
      ImageUtils.setAs(this, selectedImage);
      presenter.analytics.logContentView("options", "set_image_as");
      handled = true;

    } else if (id == R.id.action_share) {
      presenter.share(this, selectedImage);
      handled = true;

    } else if (id == R.id.action_delete) {
      presenter.delete(selectedImage);
      handled = true;

    } else if (id == R.id.action_print) {
      presenter.print(this, selectedImage);
      handled = true;

    } else if (id == R.id.edit_with) {
      // Request code 1: an image URI returned by the editor is loaded by the presenter's
      // handleActivityResult as one added image.
      ImageUtils.onEdit(this, selectedImage, 1);
      presenter.analytics.logContentView("other_apps", "edit_image");
      handled = true;

    } else if (id == R.id.open_with) {
      ImageUtils.open(this, selectedImage);
      presenter.analytics.logContentView("options", "open_image");
      handled = true;

    } else if (id == R.id.action_info) {
      DetailsDialog dialog = new DetailsDialog();
      dialog.setImage(selectedImage);
      dialog.show(getFragmentManager(), null);
      handled = true;

    } else if (id == R.id.merge) {
      // Request code 2; only the added and deleted extras of its result are read.
      presenter.navigator.mergeImage(this, getSelectedImage(), 2);
      presenter.analytics.logContentView("screen", "merge_images");
      handled = true;

    } else if (id == R.id.edit) {
      // Request code 3; its result may list several added and several deleted images.
      startActivityForResult(presenter.intentFactory.edit(selectedImage), 3);

      handled = true;
    } else if (id == R.id.digimage) {
      startActivity(intentFactory.editWithDigimage(selectedImage));

      analytics.logEvent("edit_with_digimage");

      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The permission result must be forwarded here for the permission-gated loads started in
    // onCreate to get their answer.
    ImageSliderPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    Image image = getSelectedImage();

    if (image != null) {
      // Stores the page being shown, not the starting image, so a recreated activity reopens on
      // the image the user swiped to.
      outState.putString("image_path", image.getAbsolutePath());
    }
    super.onSaveInstanceState(outState);
  }

  @Nullable @Override public CharSequence path() {
    return imageDirectory;
  }

  @Override public void remove(@NonNull Image image) {

    if (ActivityUtils.isActive(this)) {
      adapter.remove(image);

      // Removing the last image switches to the empty view, so no empty pager is left on screen.
      if (adapter.getCount() == 0) {
        showNoImagesView();
      }
      setResult(RESULT_OK);
    }
  }

  @Override public void setTitle(CharSequence title) {
    super.setTitle("");
  }

  @Override public boolean showEmptyListView() {
    // Also true before onCreate builds the adapter, so the empty view may be asked at any time.
    return adapter == null || adapter.getCount() == 0;
  }

  @Override public void showImages(@NonNull @Size(min = 1L) List<Image> imageList) {

    int index;

    if (ActivityUtils.isActive(this)) {

      // An empty list is still handled, despite the @Size hint: the screen closes with a toast.
      if (imageList.isEmpty()) {
        finishWithNoImages();

      } else if (currentImage == null) {
        setCurrentImage(imageList.get(0));
        presenter.loadImagesFromDirectory(currentImage.getParent());

      } else {
        adapter.setImages(imageList);
        adapter.notifyDataSetChanged();
        emptyListView.update();

        // The pager opens on the current image's index. For a list of 5 with the current image
        // third, that is page 2; if the image is not in the list (getIndex gives -1), page 0 is
        // used.
        index = adapter.getIndex(currentImage);
        index = index != -1 ? index : 0;
        viewPager.setCurrentItem(index);
      }
    }
  }

  @Override public void showLoading() {
    if (ActivityUtils.isActive(this)) {
      loading.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showNoImagesView() {

    if (ActivityUtils.isActive(this)) {
      emptyListView.update();
      // Detaching the adapter clears the pager, so no stale page stays visible behind the empty
      // view.
      viewPager.setAdapter(null);
    }
  }

  @Override public int typeIcon() {
    return R.drawable.ic_image_white_24dp;
  }
}
