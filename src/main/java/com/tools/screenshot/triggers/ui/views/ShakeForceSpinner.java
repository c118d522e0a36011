/*
 * Binds a spinner to the shake force preference. init fills the spinner from the entries array and
 * selects the position whose value in the values array equals the stored force, and only then
 * listens. A selection stores that position's value and logs it, but only when it differs from the
 * stored one.
 */
package com.tools.screenshot.triggers.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.triggers.TriggersComponent;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;

/**
 * Chooses how hard the device must be shaken. The entries (R.array.entries_shake_force) and the
 * detector sensitivities stored for them (R.array.values_shake_force) are in the same order.
 */
public class ShakeForceSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    private ShakeForcePreference shakeForcePreference;
    private Analytics analytics;
    /**
     * Indexed by spinner position, so it must have at least as many items as the entries array, or
     * onItemSelected reads past its end.
     */
    private int[] values;

    public ShakeForceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the stored force. The listener is set after the selection, and a selection of the
     * stored value writes nothing.
     */
    public void init(@NonNull TriggersComponent component) {
        shakeForcePreference = component.shakeForcePreference();
        analytics = component.analytics();
        values = getResources().getIntArray(R.array.values_shake_force);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.entries_shake_force, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        int stored = shakeForcePreference.get();
        // The loop has no break, so if the values repeat, the last match is selected. If none
        // matches the stored force, the spinner keeps its first entry.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == stored) {
                setSelection(i);
            }
        }
        setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Example: the stored force equals values[1], so init selects position 1. A report of
        // position 1 finds the same value and does nothing. Picking position 2 stores values[2]
        // and logs it as a decimal string.
        int value = values[position];
        if (value != shakeForcePreference.get()) {
            shakeForcePreference.set(value);
            analytics.logSettingChanged("shake_force", String.valueOf(value));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The spinner always has a selection
    }
}
