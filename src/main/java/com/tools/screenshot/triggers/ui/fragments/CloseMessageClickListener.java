/*
 * Removes the missing-triggers message when its close button is clicked, saving nothing.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Takes the missing-triggers message off the screen, through its close button. It comes back the next time
 * the screen opens.
 */
final class CloseMessageClickListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private CloseMessageClickListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static CloseMessageClickListener create(@NonNull TriggersFragment fragment) {
        return new CloseMessageClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Unlike DontShowAgainClickListener, no preference is written, so nothing records the
        // dismissal.
        fragment.removeMissingTriggersMessage();
    }
}
