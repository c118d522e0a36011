/*
 * Handles a click on the buttons combo toggle. It negates the state the presenter reports, saves
 * it, logs the change, then refreshes and collapses the panel it was built with.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

import com.tools.screenshot.widgets.IExpansionPanel;

/**
 * Turns the buttons combo trigger on or off and shows the new state on its panel. The running service
 * follows the stored value.
 */
final class ButtonsComboToggleListener implements View.OnClickListener {
    private final TriggersFragment fragment;
    private final IExpansionPanel panel;

    private ButtonsComboToggleListener(TriggersFragment fragment, IExpansionPanel panel) {
        this.fragment = fragment;
        this.panel = panel;
    }

    static ButtonsComboToggleListener create(@NonNull TriggersFragment fragment, @NonNull IExpansionPanel panel) {
        return new ButtonsComboToggleListener(fragment, panel);
    }

    @Override
    public void onClick(View v) {
        // Looked up at click time, so the listener can be built before the presenter is injected,
        // as long as it is set by the first click.
        TriggersFragmentPresenter presenter = fragment.presenter;
        boolean enabled = !presenter.isButtonsComboEnabled();
        presenter.buttonsComboPreference.set(enabled);
        presenter.analytics.logSettingChanged("buttons_combo_trigger", String.valueOf(enabled));
        fragment.updatePanelState(enabled, panel);
        panel.collapse();
    }
}
