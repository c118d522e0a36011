/*
 * Logs a tutorial view tagged overlay_button, then opens the same video tutorial with the clicked
 * view's context.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Opens the video tutorial from the overlay button panel.
 */
final class OverlayButtonTutorialListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private OverlayButtonTutorialListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static OverlayButtonTutorialListener create(@NonNull TriggersFragment fragment) {
        return new OverlayButtonTutorialListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The log call comes first, so the view is counted even when the launch fails.
        fragment.presenter.analytics.logContentView("video_tutorial", "overlay_button");
        TriggersFragmentPresenter.openVideoTutorial(v.getContext());
    }
}
