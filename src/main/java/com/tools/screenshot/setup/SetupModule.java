/*
 * Provides the device capability flags and the recorder configuration. The root status lives in a
 * singleton BoolPreference. The two @Named booleans read it again on each request, and
 * RECORD_STATUS is also limited to Lollipop and later. configuration asks the singleton
 * ConfigurationChecker to run its check when needed, then sets the chosen audio source, output
 * format and encoders on a fresh Configuration.
 */
package com.tools.screenshot.setup;

import ab.utils.VersionUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.setup.ui.activities.LastCheckedPreference;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.Provides;

import java.text.SimpleDateFormat;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * What the device can do. ROOT_STATUS means the app can take screenshots itself (through media
 * projection, or through root below Lollipop); RECORD_STATUS means it can also record the screen.
 */
@dagger.Module
public class SetupModule {

    /**
     * Written by the device check. Until then it says yes from Lollipop on, where media
     * projection needs no root.
     */
    @Provides
    @Singleton
    static BoolPreference rootStatusPreference(SharedPreferences sharedPreferences) {
        // The third argument is the default: true on Lollipop and above, false below.
        return new BoolPreference(sharedPreferences, "root_status", VersionUtils.isLollipopOrAbove());
    }

    @Provides
    @Named("ROOT_STATUS")
    static boolean isRooted(BoolPreference rootStatusPreference) {
        // Not scoped, so each request reads the current stored value rather than a cached one.
        return rootStatusPreference.get();
    }

    /**
     * Recording goes through media projection only, so it needs a capable device on Lollipop or
     * later.
     */
    @Provides
    @Named("RECORD_STATUS")
    static boolean canRecord(@Named("ROOT_STATUS") boolean isRooted) {
        // For example, a stored true on a device below Lollipop gives false, and a stored false
        // always gives false.
        return isRooted && VersionUtils.isLollipopOrAbove();
    }

    @Provides
    @Singleton
    static LastCheckedPreference lastCheckedPreference(SharedPreferences sharedPreferences) {
        return new LastCheckedPreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static ConfigurationChecker configurationChecker(Context context, SharedPreferences sharedPreferences,
                                                     SimpleDateFormat fileNameFormat, VideoSettings videoSettings) {
        // Scoped, so the check result and its stored choices are shared by every configuration
        // built from this component.
        return new ConfigurationChecker(context, sharedPreferences, fileNameFormat, videoSettings);
    }

    /**
     * A new configuration per recording, from the current video settings and the codecs the
     * checker found. The first call runs the check, which tries the codec combinations in turn.
     */
    @Provides
    static Configuration configuration(ConfigurationChecker checker) {
        // The check must run before the reads below, so that they see the values it chose.
        if (checker.needsChecking()) {
            checker.check();
        }
        final Configuration configuration = new Configuration(checker.appContext, checker.fileFormat, checker.videoSettings);
        configuration.audioSource = checker.audioSourcePref.get();
        configuration.outputFormat = checker.outputFormatPref.get();
        configuration.videoEncoder = checker.videoEncoderPref.get();
        configuration.audioEncoder = checker.audioEncoderPref.get();
        return configuration;
    }
}
