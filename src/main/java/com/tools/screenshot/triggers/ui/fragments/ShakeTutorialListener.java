/*
 * Logs a content view for the video tutorial in the presenter's analytics, tagged with the shake
 * panel, and then opens the video tutorial using the clicked view's context.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Opens the video tutorial from the shake panel.
 */
final class ShakeTutorialListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private ShakeTutorialListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static ShakeTutorialListener create(@NonNull TriggersFragment fragment) {
        return new ShakeTutorialListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The presenter is read from the fragment only at click time, so it must be set before the
        // panel can be tapped.
        fragment.presenter.analytics.logContentView("video_tutorial", "shake");
        TriggersFragmentPresenter.openVideoTutorial(v.getContext());
    }
}
