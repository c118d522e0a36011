/*
 * Shake variant of the action group: its init pulls the shake action preference and analytics from
 * the triggers component and logs changes under on_shake_action.
 */
package com.tools.screenshot.triggers.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.triggers.TriggersComponent;

/**
 * Chooses what shaking the device does, stored in OnShakePreference.
 */
public class OnShakeRadioGroup extends ActionRadioGroup {

    public OnShakeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(@NonNull TriggersComponent component) {
        init(component.onShakePreference(), component.analytics(), "on_shake_action");
    }
}
