/*
 * Supplies the image layout for a mergeable item. It passes the action provider and image straight
 * to MergeableItem's constructor and overrides only getLayoutRes.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

/**
 * Image form of MergeableItem: the thumbnail and the remove button are all it shows.
 */
final class MergeableImageItem extends MergeableItem {

  MergeableImageItem(MergeableItem.ActionProvider actionProvider, Image image) {
    super(actionProvider, image);
  }

  @Override public final int getLayoutRes() {
    return R.layout.item_mergeable_image;
  }
}
