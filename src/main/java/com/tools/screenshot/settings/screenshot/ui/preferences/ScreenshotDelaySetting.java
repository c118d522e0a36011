/*
 * A custom preference row whose seek bar sets a delay in seconds, saved as a float under KEY with
 * a default of 0.5. getView binds the icon, title and seek bar, and keeps the summary TextView in
 * a field; dragging the bar writes the new value to shared preferences and rewrites that summary.
 * Progress maps to seconds as progress / 100 * 10, so progress 5 is 0.5 s and 100 is 10 s.
 * getDelayInMillis converts the saved seconds for callers.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.DrawableUtils;

public class ScreenshotDelaySetting extends Preference implements SeekBar.OnSeekBarChangeListener {

    public static final String KEY = "delay_before_screenshot";

    public static final float DEFAULT_VALUE = 0.5F;

    public ScreenshotDelaySetting(Context context) {
        super(context);
        configure();
    }

    public ScreenshotDelaySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public ScreenshotDelaySetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    private void configure() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }

    /**
     * Uses summaryView, which is set only in getView, so this must run after the row's view has
     * been bound.
     */
    private void updateSummary(float value) {
        final String summary = getContext().getString(R.string.wait_secs_before_screenshot, value);
        summaryView.setText(summary);
    }

    //
    // helper method.
    //

    public static long getDelayInMillis(SharedPreferences sharedPreferences) {
        // Converts seconds to milliseconds with rounding, e.g. 0.5 gives 500 and 1.2345 gives
        // 1235.
        final float delaysecs = sharedPreferences.getFloat(KEY, DEFAULT_VALUE);
        return Math.round(delaysecs * 1000);
    }


    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        imageView.setImageDrawable(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_timer_black_24dp));
        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(getTitle());
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        // Reverses the mapping in onProgressChanged: the default 0.5 s gives round(100 * 0.05) =
        // 5.
        seekBar.setProgress(Math.round(100.f * ((getSharedPreferences().getFloat(KEY, DEFAULT_VALUE) - 0F) / 10F)));
        seekBar.setOnSeekBarChangeListener(this);
        summaryView = (TextView) view.findViewById(R.id.summary_screenshot_delay);
        final float currentValue = getSharedPreferences().getFloat(KEY, DEFAULT_VALUE);
        updateSummary(currentValue);
        return view;
    }

    private TextView summaryView;


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored; only user drags are saved, and apply writes to disk
        // asynchronously.
        if (fromUser) {
            float valueFromProgress = (0F + (seekBar.getProgress() / 100.f) * 10F);
            getSharedPreferences().edit().putFloat(KEY, valueFromProgress).apply();
            updateSummary(valueFromProgress);
        }
    }

    /**
     * Only progress changes matter here; the start and end of a touch need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
