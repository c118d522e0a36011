package com.tools.screenshot.triggers.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.triggers.TriggersComponent;
import com.tools.screenshot.triggers.preferences.OnOverlayClickPreference;

/**
 * Chooses what a tap on the overlay button does. Each radio button of the layout carries, as its tag, the action
 * name it stores in OnOverlayClickPreference.
 */
public class OnOverlayClickRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    private OnOverlayClickPreference preference;
    private Analytics analytics;

    public OnOverlayClickRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks the button of the stored action before listening, so showing it writes nothing.
     */
    public void init(@NonNull TriggersComponent component) {
        preference = component.onOverlayClickPreference();
        analytics = component.analytics();
        View stored = findViewWithTag(preference.get());
        if (stored != null) {
            check(stored.getId());
        }
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checked = findViewById(checkedId);
        if (checked != null) {
            String action = (String) checked.getTag();
            preference.set(action);
            analytics.logSettingChanged("on_overlay_click_action", action);
        }
    }
}
