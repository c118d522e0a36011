/*
 * Binds a radio group to a string preference. init checks the button whose tag equals the stored
 * value and only then registers the group as its own listener. Each later check writes the chosen
 * button's tag back to the preference and logs it under the setting name. Subclasses supply the
 * preference and that setting name.
 */
package com.tools.screenshot.triggers.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.preferences.StringPreference;

/**
 * Chooses what a trigger does. Each radio button of the layout carries, as its tag, the action
 * name it stores in the preference.
 */
abstract class ActionRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    private StringPreference preference;
    private Analytics analytics;
    private String setting;

    ActionRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks the button of the stored action before listening, so showing it writes nothing.
     */
    void init(@NonNull StringPreference preference, @NonNull Analytics analytics, @NonNull String setting) {
        this.preference = preference;
        this.analytics = analytics;
        this.setting = setting;
        // findViewWithTag compares tags with equals. If the stored value matches no button,
        // nothing is checked, and nothing is written until the user picks one.
        View stored = findViewWithTag(preference.get());
        if (stored != null) {
            check(stored.getId());
        }
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checked = findViewById(checkedId);
        // RadioGroup reports -1 when a check is cleared, and findViewById(-1) gives null, so
        // clearing the group writes and logs nothing.
        if (checked != null) {
            String action = (String) checked.getTag();
            preference.set(action);
            analytics.logSettingChanged(setting, action);
        }
    }
}
