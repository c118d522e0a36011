/*
 * Dagger module that decides which BaseRecorder implementation the recording component uses,
 * choosing it from the video settings the first time the component needs a recorder.
 */
package com.tools.screenshot.recorder;

import android.content.Context;

import com.tools.screenshot.setup.Configuration;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RecorderModule {

    /**
     * Only the MediaMuxer recorder can pause, so the pause setting picks it. One recorder per
     * component, that is per recording service.
     */
    @Provides
    @Singleton
    static BaseRecorder recorder(Context context, Configuration configuration, VideoSettings videoSettings) {
        // Read once per component because the binding is @Singleton, so changing the setting later
        // does not affect a recorder that has already been built.
        if (videoSettings.pauseRecording()) {
            return new MediaMuxerScreenRecorder(context, configuration);
        }
        return new MediaProjectionRecorder(context, configuration);
    }
}
