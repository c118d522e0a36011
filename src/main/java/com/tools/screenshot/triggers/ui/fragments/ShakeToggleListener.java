/*
 * Handles a click on the shake toggle by saving the negation of the presenter's reported state,
 * logging it, then refreshing and collapsing the panel it was given.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

import com.tools.screenshot.widgets.IExpansionPanel;

/**
 * Turns the shake trigger on or off and shows the new state on its panel. The running service
 * follows the stored value.
 */
final class ShakeToggleListener implements View.OnClickListener {
    private final TriggersFragment fragment;
    private final IExpansionPanel panel;

    private ShakeToggleListener(TriggersFragment fragment, IExpansionPanel panel) {
        this.fragment = fragment;
        this.panel = panel;
    }

    static ShakeToggleListener create(@NonNull TriggersFragment fragment, @NonNull IExpansionPanel panel) {
        return new ShakeToggleListener(fragment, panel);
    }

    @Override
    public void onClick(View v) {
        // Fetched at click time, so the presenter needs to be injected only before the first
        // click, not when the listener is made.
        TriggersFragmentPresenter presenter = fragment.presenter;
        boolean enabled = !presenter.isShakeEnabled();
        presenter.shakePreference.set(enabled);
        presenter.analytics.logSettingChanged("shake_trigger", String.valueOf(enabled));
        fragment.updatePanelState(enabled, panel);
        panel.collapse();
    }
}
