/*
 * Hosts the image-overlay settings screen, pairing a settings fragment with a header that shows an
 * image preview. onCreate inflates the layout, binds the toolbar, header and image view with
 * ButterKnife, and adds ImageOverlaySettingsFragment on first creation. Other code can reach the
 * preview through getImageView and call onImageViewChanged to play a circular reveal on the
 * header. During the reveal the preview is hidden and the header is filled with the accent colour;
 * both are restored when the animation ends or is cancelled.
 */
package com.tools.screenshot.settings.video.ui.activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment;
import com.tools.screenshot.ui.common.ThemedActivity;

public class ImageOverlaySettingsActivity extends ThemedActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * Exposes the bound preview so other code can change the image before calling
     * onImageViewChanged.
     */
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_image);

        // Binding must follow setContentView, because the bound ids only exist once the layout has
        // been inflated.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // An empty title keeps the toolbar free of text above the header.
        setTitle("");

        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, new ImageOverlaySettingsFragment())
                    .commit();
        }
    }

    /**
     * Circular reveal and isAttachedToWindow need Lollipop-level APIs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onImageViewChanged() {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // In portrait the reveal grows from the middle of the header's bottom edge; in landscape
        // it grows from its right edge at mid-height.
        int cx = isPortrait ? (header.getLeft() + header.getRight()) / 2 : header.getWidth();
        int cy = isPortrait ? header.getHeight() : (header.getTop() + header.getBottom()) / 2;

        // The radius is the larger header side, e.g. 1080 for a 1080x400 header.
        int finalRadius = Math.max(header.getWidth(), header.getHeight());

        // createCircularReveal throws on a view that is not attached to a window, so no animation
        // is played in that case.
        if (header.isAttachedToWindow()) {
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(
                            header, cx, cy, 0, finalRadius);

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    imageView.setVisibility(View.INVISIBLE);

                    header.setBackgroundColor(ContextCompat.getColor(ImageOverlaySettingsActivity.this, R.color.colorAccent));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener can fire after the user leaves the screen, so views are only
                    // touched while the activity is still alive.
                    if (!isFinishing() && !isDestroyed()) {
                        header.setBackgroundColor(Color.TRANSPARENT);

                        imageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (!isFinishing() && !isDestroyed()) {
                        header.setBackgroundColor(Color.TRANSPARENT);

                        imageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.setDuration(300L).start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
