/*
 * Sets up the edit screen. It builds the presenter, reads the image from the intent and closes at
 * once if the image is missing, then adds the crop fragment on a first start. Menu items go to
 * save(), which turns the crop selection into a SaveImageDialog, or to the presenter for share and
 * delete. The presenter calls back into onImageDeleted() when the delete command ends and into
 * showAd() when the native ad loads.
 */
package com.tools.screenshot.ui.edit.image;

import ab.ads.GenericNativeAd;
import ab.ads.NativeViewProvider;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.ui.common.ImageResult;
import com.tools.screenshot.ui.common.SaveImageDialog;

/**
 * Edits the image named by the "IMAGE" extra (IntentFactory.edit): crop it and save the result as
 * a new image, share it or delete it. The images added and deleted are returned in ImageResult's
 * form.
 */
public class EditActivity extends BackNavigableActivity {
    /**
     * Fragment tag under which the save dialog is shown.
     */
    private static final String TAG_SAVE = "SAVE_IMAGE_DIALOG";

    private EditActivityPresenter presenter;
    private Image image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        // init must run before getImage, because the presenter's fields are empty until the
        // component injects them.
        presenter = new EditActivityPresenter(this);
        presenter.init(DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build());

        image = presenter.getImage(getIntent());
        // The image may have been deleted since the intent was made.
        if (image == null || !image.exists()) {
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // After a recreation the fragment manager restores the crop fragment itself, so a new one
        // is added only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, CropFragment.newInstance(image))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is always set here, since onCreate creates it before any early finish; destroy
        // releases the native ad.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_edit_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.save) {
            save();
            return true;
        } else if (id == R.id.share) {
            presenter.share(this, image);
            return true;
        } else if (id == R.id.delete) {
            presenter.delete(image);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With nothing selected the image is saved as it is, so the dialog only offers what to do
     * with it. An empty selection leaves nothing to save.
     */
    private void save() {
        // The fragment in R.id.fragment is the crop fragment added in onCreate or restored by the
        // fragment manager.
        final CropFragment cropFragment = (CropFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        final Rect area = cropFragment.getSelection();
        // A drag that lies entirely outside the image also arrives here empty, because CropView
        // empties rectangles that miss the bitmap.
        if (area != null && area.isEmpty()) {
            Toast.makeText(this, R.string.select_area_to_crop, Toast.LENGTH_SHORT).show();
            return;
        }
        // crop() can still return null when the bitmap could not be read, so the dialog may
        // receive null even when an area is selected.
        SaveImageDialog.newInstance(image, area != null ? cropFragment.crop(area) : null)
                .show(getSupportFragmentManager(), TAG_SAVE);
    }

    /**
     * Called from the delete command's listener; the presenter passes false both for a failure and
     * for a null result.
     */
    void onImageDeleted(boolean deleted) {
        if (deleted) {
            final Intent result = new Intent();
            // The deleted image is returned to the caller in the result so it can drop the image;
            // on failure the screen stays open.
            ImageResult.add(result, ImageResult.EXTRA_DELETED, image);
            setResult(RESULT_OK, result);
            finish();
        } else {
            Toast.makeText(this, R.string.op_failed_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    void showAd(@NonNull GenericNativeAd ad) {
        // Inflating with the container as root attaches the ad layout to it. The container is made
        // visible only after the ad has rendered into it.
        final ViewGroup container = (ViewGroup) findViewById(R.id.native_ad_container);
        final View adView = View.inflate(this, R.layout.native_ad_image_saved, container);
        ad.render(new NativeViewProvider(adView)
                .withIconId(R.id.native_ad_icon)
                .withTitleId(R.id.native_ad_title)
                .withSubtitleId(R.id.native_ad_subtitle)
                .withCallToActionId(R.id.native_ad_call_to_action));
        container.setVisibility(View.VISIBLE);
    }
}
