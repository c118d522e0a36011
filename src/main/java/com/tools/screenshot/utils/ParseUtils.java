/*
 * Parses strings into Integer or Boolean with a fallback default. Parser.parseOrDefault holds the
 * shared empty check and error handling, and each subclass supplies only the conversion.
 */
package com.tools.screenshot.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import timber.log.Timber;

public class ParseUtils {

    private static final IntParser intParser = new IntParser();
    private static final BooleanParser booleanParser = new BooleanParser();

    public static Boolean parseBoolean(String data, boolean defaultValue) {
        return booleanParser.parseOrDefault(data, defaultValue);
    }

    public static Integer parseInt(@NonNull String data, @Nullable Integer defaultValue) {
        return intParser.parseOrDefault(data, defaultValue);
    }

    private static abstract class Parser<T> {

        final T parseOrDefault(String data, T defaultValue) {
            T value = defaultValue;
            // Empty input returns the default without parsing. Only NumberFormatException is
            // caught, e.g. parseInt("12a", 5) logs the failure and returns 5.
            if (!StringUtils.isEmpty(data)) {
                try {
                    value = parse(data);
                } catch (NumberFormatException e) {
                    Timber.e(e, "failed to parse string=%s", data);
                }
            }

            return value;
        }

        protected abstract T parse(String data);

    }

    private static final class BooleanParser extends Parser<Boolean> {

        @Override
        protected final Boolean parse(String data) {
            // Never throws: any text other than "true", ignoring case, gives false, so the default
            // is used only for empty input.
            return Boolean.parseBoolean(data);
        }

    }

    private static final class IntParser extends Parser<Integer> {

        @Override
        protected final Integer parse(String data) {
            return Integer.parseInt(data);
        }

    }

}
