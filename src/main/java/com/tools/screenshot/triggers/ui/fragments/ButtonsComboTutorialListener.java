/*
 * Logs a tutorial view tagged buttons_combo, then opens the video tutorial using the clicked
 * view's context.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Opens the video tutorial from the buttons combo panel.
 */
final class ButtonsComboTutorialListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private ButtonsComboTutorialListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static ButtonsComboTutorialListener create(@NonNull TriggersFragment fragment) {
        return new ButtonsComboTutorialListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.analytics.logContentView("video_tutorial", "buttons_combo");
        // All three tutorial listeners open the same tutorial; only the logged label differs.
        TriggersFragmentPresenter.openVideoTutorial(v.getContext());
    }
}
