/*
 * Logs a tutorial view tagged notification, then opens the video tutorial with the clicked view's
 * context.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Opens the video tutorial from the notification panel.
 */
final class NotificationTutorialListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private NotificationTutorialListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static NotificationTutorialListener create(@NonNull TriggersFragment fragment) {
        return new NotificationTutorialListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Logging happens first, so the view is recorded even if opening the tutorial throws.
        fragment.presenter.analytics.logContentView("video_tutorial", "notification");
        TriggersFragmentPresenter.openVideoTutorial(v.getContext());
    }
}
