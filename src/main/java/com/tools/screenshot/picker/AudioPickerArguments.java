/*
 * Describes an audio pick for DefaultMediaPicker: a GET_CONTENT request for AAC audio, tagged with
 * a request code that must differ from the other pickers' so results route correctly.
 */
package com.tools.screenshot.picker;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AudioPickerArguments implements MediaPicker.Arguments {
  @NonNull
  @Override
  public final String action() {
    return Intent.ACTION_GET_CONTENT;
  }

  @Nullable
  @Override
  public final String mimeType() {
    return "audio/aac";
  }

  @Override
  public final int requestCode() {
    return 13123;
  }
}
