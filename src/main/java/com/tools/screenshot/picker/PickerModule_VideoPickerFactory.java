/*
 * Supplies the video MediaPicker to Dagger. Each get() calls the static PickerModule.videoPicker
 * and throws NullPointerException with the given message if it returns null. create() wraps a
 * module, and proxyVideoPicker calls the same method directly.
 */
package com.tools.screenshot.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickerModule_VideoPickerFactory implements Factory<MediaPicker>{

  private final PickerModule module;

  public PickerModule_VideoPickerFactory(PickerModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public MediaPicker get() {  
    return Preconditions.checkNotNull(
        PickerModule.videoPicker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaPicker> create(PickerModule module) { 
    return new PickerModule_VideoPickerFactory(module);
  }

  public static MediaPicker proxyVideoPicker(PickerModule instance) { 
    return PickerModule.videoPicker();
  }
}
