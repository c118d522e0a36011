/*
 * Holds what the home screen's drawer needs. Two flags are set by DrawerPresenter_MembersInjector,
 * and MainActivity assigns the built drawer and the tablet flag. A static helper builds items
 * styled by whether they are primary.
 */
package com.tools.screenshot.ui;

import android.content.Context;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.ui.billing.IsPremiumUser;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * State of the home screen's navigation drawer. The two injected flags decide which items it
 * lists; MainActivity fills in the built drawer and whether it is pinned as a tablet panel.
 */
public class DrawerPresenter {
    /**
     * A premium user gets no "go premium" item.
     */
    @Inject
    @IsPremiumUser
    boolean premium;
    /**
     * The videos and FAQ items are listed only on devices that can record.
     */
    @Inject
    @Named("RECORD_STATUS")
    boolean showExtras;
    /**
     * Not injected; it stays false until MainActivity sets it.
     */
    boolean tablet;
    /**
     * Null until MainActivity stores the drawer it built.
     */
    Drawer drawer;

    /**
     * A primary item is a screen of its own: it stays selected and its icon takes the theme's
     * primary colour while it is. A secondary item is an action, which the drawer does not keep
     * selected.
     */
    static PrimaryDrawerItem createItem(Context context, boolean primary) {
        final PrimaryDrawerItem item = new PrimaryDrawerItem().withSelectable(primary);
        if (primary) {
            // The colour is read from the theme of the given context, so an activity context gives
            // the screen's own primary colour. A selected primary item tints both its icon and its
            // text with it.
            final int color = UIUtils.getThemeColor(context, R.attr.colorPrimary);
            item.withIconTintingEnabled(true).withSelectedIconColor(color).withSelectedTextColor(color);
        }
        return item;
    }
}
