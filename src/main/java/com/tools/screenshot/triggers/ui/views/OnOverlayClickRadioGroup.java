/*
 * Overlay-button variant of the action group: its init takes the triggers component and binds the
 * group to that component's overlay-click preference and analytics, logging changes under
 * on_overlay_click_action.
 */
package com.tools.screenshot.triggers.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.triggers.TriggersComponent;

/**
 * Chooses what a tap on the overlay button does, stored in OnOverlayClickPreference.
 */
public class OnOverlayClickRadioGroup extends ActionRadioGroup {

    public OnOverlayClickRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(@NonNull TriggersComponent component) {
        init(component.onOverlayClickPreference(), component.analytics(), "on_overlay_click_action");
    }
}
