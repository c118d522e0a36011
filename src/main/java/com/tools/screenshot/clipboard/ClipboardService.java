package com.tools.screenshot.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * service for copying to clipboard
 */
public class ClipboardService {

  private final ClipboardManager clipboardManager;

  /**
   * create a clipboard service
   * @param clipboardManager to delegate to
   */
  ClipboardService(ClipboardManager clipboardManager) {
    this.clipboardManager = clipboardManager;
  }

  public void copyText(CharSequence label, CharSequence text) {
    // The label describes the clip to the user; the text is stored as plain text.
    ClipData clip = ClipData.newPlainText(label, text);
    clipboardManager.setPrimaryClip(clip);
  }

  public void clear() {
    // Overwrites the primary clip with an empty plain-text clip rather than removing it.
    ClipData clip = ClipData.newPlainText("", "");
    clipboardManager.setPrimaryClip(clip);
  }
}
