/*
 * Hosts the text-overlay settings screen, showing a TextOverlaySettingsFragment below a header
 * that previews the overlay text. Views are looked up with findViewById in onCreate, and the
 * fragment is added only on first creation. getTextView lets other code update the preview, and
 * onTextViewChanged then plays a 300 ms circular reveal across the header. During the reveal the
 * text is hidden behind the accent colour and reappears on end or cancel.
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
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment;
import com.tools.screenshot.ui.common.BackNavigableActivity;

/**
 * Marked for Lollipop because onTextViewChanged uses circular reveal and isAttachedToWindow.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TextOverlaySettingsActivity extends BackNavigableActivity {

    /**
     * Both views are assigned in onCreate after setContentView and are null before that.
     */
    private View headerView;
    private TextView textView;

    /**
     * Gives other code the preview view to update before triggering the reveal.
     */
    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_text);

        headerView = findViewById(R.id.header);
        textView = (TextView) findViewById(R.id.text);

        // A restored activity already has its fragment back, so the fragment is only added when
        // there is no saved state.
        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, new TextOverlaySettingsFragment())
                    .commit();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title is cleared once creation has finished, leaving the header as the screen's only
        // heading.
        setTitle("");
    }

    public void onTextViewChanged() {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // The origin is the middle of the bottom edge in portrait and the middle of the right edge
        // in landscape.
        int cx = isPortrait ? (headerView.getLeft() + headerView.getRight()) / 2 : headerView.getWidth();
        int cy = isPortrait ? headerView.getHeight() : (headerView.getTop() + headerView.getBottom()) / 2;

        // Using the larger side, e.g. 720 for 720x300, makes the circle reach the header's far
        // edges.
        int finalRadius = Math.max(headerView.getWidth(), headerView.getHeight());

        // Reveal animations cannot start on a detached view, so the change is shown without
        // animation then.
        if (headerView.isAttachedToWindow()) {
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(
                            headerView, cx, cy, 0, finalRadius);

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    textView.setVisibility(View.INVISIBLE);

                    headerView.setBackgroundColor(ContextCompat.getColor(TextOverlaySettingsActivity.this, R.color.colorAccent));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Callbacks may arrive after the activity is finishing, so views are only
                    // restored while it is still alive.
                    if (!isFinishing() && !isDestroyed()) {
                        headerView.setBackgroundColor(Color.TRANSPARENT);

                        textView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (!isFinishing() && !isDestroyed()) {
                        headerView.setBackgroundColor(Color.TRANSPARENT);

                        textView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.setDuration(300L).start();
        }
    }

}
