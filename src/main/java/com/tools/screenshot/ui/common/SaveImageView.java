/*
 * View side of saving and deleting: it receives the saved Image or the deletion result and shows
 * or hides progress.
 */
package com.tools.screenshot.ui.common;

import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.Image;

interface SaveImageView {

  void onImageSaved(@Nullable Image image);

  void onImageDeletionDone(boolean deleted);

  void showHideProgress(boolean show);
}
