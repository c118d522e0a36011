/*
 * Two actions on images: save a bitmap, and delete an existing Image.
 */
package com.tools.screenshot.ui.common;

import android.graphics.Bitmap;

import com.tools.screenshot.domainmodel.Image;

interface ImageActions {

  void save(Bitmap bitmap);

  void delete(Image image);
}
