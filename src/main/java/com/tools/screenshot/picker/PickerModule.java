/*
 * Dagger module that binds three MediaPicker singletons, each a DefaultMediaPicker configured by
 * its own Arguments class and told apart by a @Named qualifier.
 */
package com.tools.screenshot.picker;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * One picker per kind of media, each under its own name because all three are MediaPickers.
 */
@dagger.Module
public class PickerModule {
    public static final String AUDIO = "AUDIO_PICKER";
    public static final String IMAGE = "IMAGE_PICKER";
    public static final String VIDEO = "VIDEO_PICKER";

    @Provides
    @Singleton
    @Named(AUDIO)
    static MediaPicker audioPicker() {
        return new DefaultMediaPicker(new AudioPickerArguments());
    }

    @Provides
    @Singleton
    @Named(IMAGE)
    static MediaPicker imagePicker() {
        return new DefaultMediaPicker(new ImagePickerArguments());
    }

    @Provides
    @Singleton
    @Named(VIDEO)
    static MediaPicker videoPicker() {
        return new DefaultMediaPicker(new VideoPickerArguments());
    }
}
