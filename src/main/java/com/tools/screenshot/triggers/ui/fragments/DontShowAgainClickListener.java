/*
 * On click, saves true to the presenter's don't-show preference, logs the choice and removes the
 * message.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Takes the missing-triggers message off the screen for good: the stored choice keeps it from
 * being shown again.
 */
final class DontShowAgainClickListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private DontShowAgainClickListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static DontShowAgainClickListener create(@NonNull TriggersFragment fragment) {
        return new DontShowAgainClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Saved before the view is removed, so the choice is kept even if removal throws.
        fragment.presenter.dontShowMessagePreference.set(true);
        fragment.presenter.analytics.logDontShowAgain("message", "missing_triggers");
        fragment.removeMissingTriggersMessage();
    }
}
