/*
 * Removes the missing-triggers message when its close icon is clicked, without saving anything.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Takes the missing-triggers message off the screen, through its close icon. It comes back the next time
 * the screen opens.
 */
final class CloseIconClickListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private CloseIconClickListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static CloseIconClickListener create(@NonNull TriggersFragment fragment) {
        return new CloseIconClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Same action as CloseMessageClickListener; only DontShowAgainClickListener also writes
        // the preference that hides the message.
        fragment.removeMissingTriggersMessage();
    }
}
