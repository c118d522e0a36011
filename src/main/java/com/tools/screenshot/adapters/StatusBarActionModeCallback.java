/*
 * Base ActionMode callback that recolors the activity's status bar. It turns the bar dark grey
 * whenever the action mode is prepared and restores the theme's colorPrimaryDark once the mode is
 * destroyed. Subclasses supply the activity and must call these super methods to keep the
 * coloring.
 */
package com.tools.screenshot.adapters;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;

import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.utils.ActivityUtils;

abstract class StatusBarActionModeCallback implements ActionMode.Callback {

    protected abstract AppCompatActivity getActivity();

    @Override
    @SuppressLint("PrivateResource")
    public void onDestroyActionMode(final ActionMode mode) {
        ActivityUtils.setStatusBarColor(getActivity(), UIUtils.getThemeColor(getActivity(), R.attr.colorPrimaryDark));
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        ActivityUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.md_grey_900));
        return true;
    }
}
