package ab.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Utility class to read the system locale on api levels below and from 24.
 */
public final class LocaleUtils {

    /**
     * Safe way to retrieve the current locale from the Android system.
     *
     * @return {@code Locale} object representing current system locale.
     */
    private static Locale currentLocale() {
        // Resources.getSystem() reflects the system configuration, not a locale the app may have
        // set on its own resources.
        Configuration config = Resources.getSystem().getConfiguration();
        // Configuration.getLocales exists from API 24; its first entry is the top preferred
        // locale. Earlier versions only have the single locale field.
        return VersionUtils.isNougatOrAbove() ? config.getLocales().get(0) : config.locale;
    }

    /**
     * Retrieves the current android system display language.
     *
     * @return Current system display language.
     */
    public static String getSystemDisplayLanguage() {
        return currentLocale().getDisplayLanguage();
    }

    /**
     * Retrieves the current android system language.
     *
     * @return Current system language.
     */
    public static String getSystemLanguage() {
        return currentLocale().getLanguage();
    }
}
