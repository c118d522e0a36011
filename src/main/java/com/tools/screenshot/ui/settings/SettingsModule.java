/*
 * Binds the app's settings objects into the dependency graph, each marked @Singleton so one
 * instance is shared per scoped component. Every provider method is static and builds its object
 * from a Context, the Android SharedPreferences and an ISharedPreferences wrapper, all of which
 * must be bound by other modules. RecorderSettings depends on StopRecorderSettings and
 * VideoSettings, and FileGenerator depends on VideoSettings and ScreenshotSettings, so those are
 * resolved first and passed in as the singletons bound here. The settings constructors are
 * package-private or local to their packages, so this module is the way the rest of the app
 * obtains them.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Provides;

import java.text.SimpleDateFormat;

import javax.inject.Singleton;

@dagger.Module
public class SettingsModule {

    /**
     * Because the methods are static, the graph can call them without creating a SettingsModule
     * instance.
     */
    @Provides @Singleton
    static AppSettings createAppSettings(Context context,
                                         SharedPreferences sharedPreferences,
                                         ISharedPreferences preferences
    ) {
        return new AppSettings(context, sharedPreferences, preferences);
    }

    @Provides @Singleton
    static ScreenshotSettings createScreenshotSettings(Context context,
                                                       SharedPreferences sharedPreferences,
                                                       ISharedPreferences preferences
    ) {
        return new ScreenshotSettings(context, sharedPreferences, preferences);
    }

    /**
     * Camera, image and text settings need no ISharedPreferences, only the Context and
     * SharedPreferences.
     */
    @Provides @Singleton
    static CameraSettings createCameraSettings(Context context,
                                               SharedPreferences sharedPreferences
    ) {
        return new CameraSettings(context, sharedPreferences);
    }

    @Provides @Singleton
    static StopRecorderSettings createStopRecorderSettings(Context context,
                                                           SharedPreferences sharedPreferences,
                                                           ISharedPreferences preferences
    ) {
        return new StopRecorderSettings(context, sharedPreferences, preferences);
    }

    @Provides @Singleton
    static ImageSettings createImageSettings(Context context,
                                             SharedPreferences sharedPreferences)
    {
        return new ImageSettings(context, sharedPreferences);
    }

    @Provides @Singleton
    static VideoSettings createVideoSettings(Context context,
                                             SharedPreferences sharedPreferences,
                                             ISharedPreferences preferences)
    {
        return new VideoSettings(context, sharedPreferences, preferences);
    }

    @Provides @Singleton
    static TextSettings createTextSettings(Context context,
                                           SharedPreferences sharedPreferences)
    {
        return new TextSettings(context, sharedPreferences);
    }

    /**
     * The parameter order here (preferences before sharedPreferences) differs from the
     * RecorderSettings constructor order, and the call below swaps them back. Keep that in mind
     * when editing either signature, since mixing them up would not type-check only if the types
     * differ.
     */
    @Provides @Singleton
    static RecorderSettings createRecorderSettings(Context context,
                                                   ISharedPreferences preferences,
                                                   SharedPreferences sharedPreferences,
                                                   StopRecorderSettings stopRecorderSettings,
                                                   VideoSettings videoSettings)
    {
        return new RecorderSettings(context, sharedPreferences, preferences,
                                    stopRecorderSettings, videoSettings);
    }

    /**
     * No method in this module provides SimpleDateFormat, so the component has to obtain it from
     * another module for this binding to resolve.
     */
    @Provides @Singleton
    static FileGenerator createFileGenerator(SimpleDateFormat dateFormat,
                                             VideoSettings videoSettings,
                                             ScreenshotSettings screenshotSettings)
    {
        return new FileGenerator(dateFormat, videoSettings, screenshotSettings);
    }
}
