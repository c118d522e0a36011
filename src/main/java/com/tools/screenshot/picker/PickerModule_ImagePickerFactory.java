/*
 * Supplies the image MediaPicker to Dagger. Each get() calls the static PickerModule.imagePicker
 * and throws NullPointerException with the given message if it returns null. create() wraps a
 * module, and proxyImagePicker calls the same method directly.
 */
package com.tools.screenshot.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickerModule_ImagePickerFactory implements Factory<MediaPicker>{

  private final PickerModule module;

  public PickerModule_ImagePickerFactory(PickerModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public MediaPicker get() {  
    return Preconditions.checkNotNull(
        PickerModule.imagePicker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaPicker> create(PickerModule module) { 
    return new PickerModule_ImagePickerFactory(module);
  }

  public static MediaPicker proxyImagePicker(PickerModule instance) { 
    return PickerModule.imagePicker();
  }
}
