/*
 * Supplies the audio MediaPicker to Dagger. Each get() calls the static PickerModule.audioPicker
 * and throws NullPointerException with the given message if it returns null. create() wraps a
 * module, and proxyAudioPicker calls the same method directly.
 */
package com.tools.screenshot.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickerModule_AudioPickerFactory implements Factory<MediaPicker>{

  private final PickerModule module;

  public PickerModule_AudioPickerFactory(PickerModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public MediaPicker get() {  
    return Preconditions.checkNotNull(
        PickerModule.audioPicker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaPicker> create(PickerModule module) { 
    return new PickerModule_AudioPickerFactory(module);
  }

  public static MediaPicker proxyAudioPicker(PickerModule instance) { 
    return PickerModule.audioPicker();
  }
}
