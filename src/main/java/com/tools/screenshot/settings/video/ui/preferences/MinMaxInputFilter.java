/*
 * An InputFilter that checks each edit of a text field against an inclusive integer range, by
 * rebuilding the text the edit would produce and parsing it.
 */
package com.tools.screenshot.settings.video.ui.preferences;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole text stays a whole number from min to max, or is emptied so
 * that a new number can be typed; otherwise the typed characters are dropped. With 1 and 100,
 * typing "0" after "10" is accepted and typing "1" after "10" is not.
 */
public class MinMaxInputFilter implements InputFilter {
    private final int min;
    private final int max;

    public MinMaxInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text after the edit: dest up to dstart, the inserted text, then dest from dend.
        // Replacing a selection is covered too.
        final String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Null tells the framework to keep the edit unchanged.
            return null;
        }
        try {
            // A lone "-" and numbers too large for an int both throw here and so are rejected.
            // With a min above 1, typing the first digit of a larger number, such as "5" toward
            // "50" with min 10, is also rejected.
            final int value = Integer.parseInt(result);
            // Both ends are inclusive.
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // not a number: rejected below
        }
        // The empty string replaces only the inserted text. For a deletion the inserted text is
        // already empty, so deletions always go through even if they leave a number out of range.
        return "";
    }
}
