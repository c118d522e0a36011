package com.tools.screenshot.triggers.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.triggers.TriggersComponent;
import com.tools.screenshot.triggers.preferences.OnShakePreference;

/**
 * Chooses what shaking the device does. Each radio button of the layout carries, as its tag, the action
 * name it stores in OnShakePreference.
 */
public class OnShakeRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    private OnShakePreference preference;
    private Analytics analytics;

    public OnShakeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks the button of the stored action before listening, so showing it writes nothing.
     */
    public void init(@NonNull TriggersComponent component) {
        preference = component.onShakePreference();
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
            analytics.logSettingChanged("on_shake_action", action);
        }
    }
}
