package com.tools.screenshot.ui;

/**
 * The name MainActivity uses for the drawer state; the generated component knows it as
 * DrawerPresenter, so component.inject(drawerHolder) reaches inject(DrawerPresenter).
 */
class DrawerHolder extends DrawerPresenter {
}
