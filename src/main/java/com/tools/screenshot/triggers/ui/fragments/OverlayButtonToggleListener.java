/*
 * Flips the overlay button setting on click, logs the new value and tells the fragment which way
 * it went.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Turns the overlay button trigger on or off. The running service shows or removes the button as
 * the stored value changes; the screen updates its panel through the TriggersView callbacks.
 */
final class OverlayButtonToggleListener implements View.OnClickListener {
    private final TriggersFragment fragment;

    private OverlayButtonToggleListener(TriggersFragment fragment) {
        this.fragment = fragment;
    }

    static OverlayButtonToggleListener create(@NonNull TriggersFragment fragment) {
        return new OverlayButtonToggleListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Read from the fragment at click time, so it must be injected before the first click.
        TriggersFragmentPresenter presenter = fragment.presenter;
        boolean enabled = !presenter.isOverlayButtonEnabled();
        presenter.overlayButtonPreference.set(enabled);
        presenter.analytics.logSettingChanged("overlay_button_trigger", String.valueOf(enabled));
        // Unlike the other toggles it neither calls updatePanelState nor collapses a panel, and
        // holds no panel; the fragment's enabled and disabled callbacks handle the screen instead.
        if (enabled) {
            fragment.onOverlayButtonTriggerEnabled();
        } else {
            fragment.onOverlayButtonTriggerDisabled();
        }
    }
}
