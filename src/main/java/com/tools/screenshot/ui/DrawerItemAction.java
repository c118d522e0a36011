/*
 * Runnable that defers a drawer click: it holds the home activity and the clicked item, and run
 * passes the item's identifier to the activity's selectDrawerItem.
 */
package com.tools.screenshot.ui;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Runs the home screen's action for a clicked drawer item.
 */
final class DrawerItemAction implements Runnable {

  private final MainActivity activity;

  private final IDrawerItem drawerItem;

  private DrawerItemAction(MainActivity activity, IDrawerItem drawerItem) {
    this.activity = activity;
    this.drawerItem = drawerItem;
  }

  static Runnable create(MainActivity activity, IDrawerItem drawerItem) {
    return new DrawerItemAction(activity, drawerItem);
  }

  @Override
  public final void run() {
    // The identifier is read when run executes, not when the runnable is created.
    activity.selectDrawerItem(drawerItem.getIdentifier());
  }
}
