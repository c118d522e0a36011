/*
 * Converts a duration in any TimeUnit into whole hours, minutes and seconds through the nested
 * ClockTime. It then renders the result either as a clock string (formatDuration) or as a compact
 * string with unit letters (getReadableDuration).
 */
package com.tools.screenshot.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time utilities for easier formatting.
 */

public final class TimeUtils {

    private TimeUtils() {
        // NO-OP
    }

    /**
     * Yields "MM:SS" under an hour and "HH:MM:SS" from one hour on; for example, 125 seconds gives
     * "02:05" and 3725 seconds gives "01:02:05".
     */
    public static String formatDuration(final long duration, final TimeUnit unit) {
        final ClockTime time = ClockTime.fromDuration(duration, unit);

        return time.toString();
    }

    /**
     * Appends only the non-zero parts, so 3725 s gives "1h 2m 5s", 3600 s gives "1h " with a
     * trailing space, and anything under one second gives an empty string.
     */
    public static String getReadableDuration(final long duration, final TimeUnit unit) {
        final ClockTime time = ClockTime.fromDuration(duration, unit);

        final StringBuilder sb = new StringBuilder();

        if (time.hours > 0) {
            sb.append(time.hours).append("h").append(' ');
        }
        if (time.minutes > 0) {
            sb.append(time.minutes).append("m").append(' ');
        }
        if (time.seconds > 0) {
            sb.append(time.seconds).append("s");
        }

        return sb.toString();
    }

    private static final class ClockTime {

        long hours;
        long minutes;
        long seconds;

        static ClockTime fromDuration(final long duration, final TimeUnit fromUnit) {
            final ClockTime t = new ClockTime();
            // The conversion truncates toward zero, so 1999 milliseconds counts as 1 second.
            final long secondsValue = TimeUnit.SECONDS.convert(duration, fromUnit);

            t.hours = (secondsValue) / 3600;    // Hours
            t.minutes = (secondsValue % 3600) / 60; //Minutes
            t.seconds = (secondsValue % 3600) % 60; //Seconds

            return t;
        }

        @Override
        public final String toString() {
            if (hours > 0) {
                return String.format(Locale.getDefault(),
                        "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                return String.format(Locale.getDefault(),
                        "%02d:%02d", minutes, seconds);
            }
        }

    }

}
