/*
 * Describes a video pick for DefaultMediaPicker: an ACTION_PICK request limited to MP4, with a
 * request code kept distinct from the audio and image pickers'.
 */
package com.tools.screenshot.picker;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class VideoPickerArguments implements MediaPicker.Arguments {
  @NonNull
  @Override
  public final String action() {
    return Intent.ACTION_PICK;
  }

  @Nullable
  @Override
  public final String mimeType() {
    return "video/mp4";
  }

  @Override
  public final int requestCode() {
    return 13124;
  }
}
