/*
 * Describes an image pick for DefaultMediaPicker: an ACTION_PICK request for any image type, whose
 * request code must stay distinct from the audio and video pickers'.
 */
package com.tools.screenshot.picker;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class ImagePickerArguments implements MediaPicker.Arguments {
  @NonNull
  @Override
  public final String action() {
    return Intent.ACTION_PICK;
  }

  @Nullable
  @Override
  public final String mimeType() {
    return "image/*";
  }

  @Override
  public final int requestCode() {
    return 13127;
  }
}
