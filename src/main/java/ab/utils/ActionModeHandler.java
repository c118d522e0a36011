/*
 * Wraps FastAdapter's ActionModeHelper so list items can be selected in a contextual action mode.
 * The caller forwards item clicks and long clicks through onPreClick and onPreLongClick, and a
 * true result means the action mode consumed the event. An inner callback handles the "all" menu
 * item itself, tints the status bar while the mode is open on Lollipop and later, and hands every
 * other event to the caller's callback. The activity and the caller's callback are held weakly, so
 * they have to stay reachable elsewhere for as long as the mode is in use.
 */
package ab.utils;

import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ActionModeHandler<T extends IItem> {
    /**
     * Weak, so the handler does not keep a finished activity from being garbage collected.
     */
    private final WeakReference<AppCompatActivity> activityRef;
    private final FastItemAdapter<T> adapter;
    /**
     * Weak as well, so the caller must keep its own strong reference to the callback.
     */
    private final WeakReference<ActionMode.Callback> callbackRef;
    private final ActionModeHelper actionModeHelper;
    private final int statusBarColor;
    @MenuRes
    private final int menuRes;

    public ActionModeHandler(AppCompatActivity activity,
                             FastItemAdapter<T> adapter,
                             @MenuRes int menuRes,
                             ActionMode.Callback callback,
                             @ColorRes int actionModePrimaryDark) {
        this.activityRef = new WeakReference<>(activity);
        this.adapter = adapter;
        this.callbackRef = new WeakReference<>(callback);
        // Resolved to an ARGB value once here, so a later theme change does not affect the status
        // bar colour.
        this.statusBarColor = ContextCompat.getColor(activity, actionModePrimaryDark);
        this.menuRes = menuRes;
        this.actionModeHelper = new ActionModeHelper(adapter, R.menu.action_mode, new ActionMode.Callback() {
            // Colour the status bar had before the mode opened, restored in onDestroyActionMode.
            private int savedStatusBarColor;

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Select-all toggle. With 5 items and 2 selected, only the 3 unselected ones are
                // clicked, so all 5 end up selected. With 5 of 5 selected, every item is clicked,
                // which toggles them all off.
                if (item.getItemId() == R.id.all) {
                    int count = adapter.getAdapterItems().size();
                    int selected = adapter.getSelections().size();
                    for (int i = 0; i < count; i++) {
                        if (selected == count || !adapter.getSelections().contains(i)) {
                            // Routed through onPreClick so each toggle goes through the helper
                            // exactly like a user click.
                            onPreClick(adapter.getItem(i), i);
                        }
                    }
                    return true;
                } else {
                    return callbackRef.get().onActionItemClicked(mode, item);
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // getStatusBarColor and setStatusBarColor exist only from API 21, so older devices
                // skip the tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = activityRef.get().getWindow();
                    savedStatusBarColor = window.getStatusBarColor();
                    window.setStatusBarColor(statusBarColor);
                }
                // Inflates the caller's own menu into the mode, and the caller's callback then
                // decides whether the mode is created.
                mode.getMenuInflater().inflate(ActionModeHandler.this.menuRes, menu);
                return callbackRef.get().onCreateActionMode(mode, menu);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Restores the colour saved in onCreateActionMode.
                    activityRef.get().getWindow().setStatusBarColor(savedStatusBarColor);
                }
                callbackRef.get().onDestroyActionMode(mode);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callbackRef.get().onPrepareActionMode(mode, menu);
            }
        });
    }

    /**
     * Finish the action mode
     */
    public void finishActionMode() {
        // Null when no action mode is open, in which case the call is only logged as an error.
        ActionMode actionMode = actionModeHelper.getActionMode();
        if (actionMode != null) {
            actionMode.finish();
        } else {
            Timber.e("finish called when action mode was null");
        }
    }

    /**
     * Call when user clicks on an item.
     *
     * @param item     the item clicked.
     * @param position it's adapter position
     * @return <code>true</code> if the action mode had consumed the click.
     */
    public boolean onPreClick(T item, int position) {
        // The result reflects whether the mode was active before this click, not whether the click
        // changed the selection.
        boolean res = actionModeHelper.isActive();
        if (res && (actionModeHelper.onClick(item) == null)) {
            // Done here only when the helper's onClick returns null.
            adapter.toggleSelection(position);
        }
        Timber.d("onPreClick: pos=%d result=%b", position, res);
        return res;
    }

    /**
     * Call when user long clicks on an item.
     *
     * @param position it's adapter position
     * @return <code>true</code> if the action mode had consumed the long click.
     */
    public boolean onPreLongClick(int position) {
        // True when the helper's onLongClick returns a non-null result.
        return actionModeHelper.onLongClick(activityRef.get(), position) != null;
    }
}
