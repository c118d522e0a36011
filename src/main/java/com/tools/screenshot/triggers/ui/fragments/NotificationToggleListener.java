/*
 * Handles a click on the notification toggle by saving the opposite of the state the presenter
 * reports, logging it, then refreshing and collapsing its own panel.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

import com.tools.screenshot.widgets.IExpansionPanel;

/**
 * Turns the notification trigger on or off and shows the new state on its panel. The running service
 * follows the stored value.
 */
final class NotificationToggleListener implements View.OnClickListener {
    private final TriggersFragment fragment;
    private final IExpansionPanel panel;

    private NotificationToggleListener(TriggersFragment fragment, IExpansionPanel panel) {
        this.fragment = fragment;
        this.panel = panel;
    }

    static NotificationToggleListener create(@NonNull TriggersFragment fragment, @NonNull IExpansionPanel panel) {
        return new NotificationToggleListener(fragment, panel);
    }

    @Override
    public void onClick(View v) {
        // The presenter is fetched when clicked, not stored, so it only has to be injected before
        // the first click.
        TriggersFragmentPresenter presenter = fragment.presenter;
        // Negated from the presenter's report, not the clicked view, so the view's own checked
        // state is never consulted.
        boolean enabled = !presenter.isNotificationEnabled();
        presenter.notificationPreference.set(enabled);
        presenter.analytics.logSettingChanged("notification_trigger", String.valueOf(enabled));
        fragment.updatePanelState(enabled, panel);
        panel.collapse();
    }
}
