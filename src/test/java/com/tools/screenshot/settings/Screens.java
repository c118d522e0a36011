/*
 * Test helpers that drive the settings screens through their views under Robolectric. open builds
 * an activity and runs its pending work, find and findType search a view tree depth-first, and
 * tap, choose, type and stepSeekBar act on what they find. Every action ends with idle, so posted
 * click work, dialogs and preference writes have run before a test reads stored() or
 * settings(...). choose and type act on the latest dialog, so each must follow the tap that opened
 * that dialog.
 */
package com.tools.screenshot.settings;

import ab.preferences.ISharedPreferences;
import ab.preferences.SimpleSharedPreferences;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tools.screenshot.ui.MainActivity;
import com.tools.screenshot.ui.settings.SettingsModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import javax.inject.Provider;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the settings screens as a user does: taps rows by their title, picks entries in the
 * dialogs they open and types into text dialogs. Tests run on a tall screen
 * (qualifiers h2000dp), so every row of a screen is laid out.
 */
public final class Screens {

    /**
     * Only static helpers; never instantiated.
     */
    private Screens() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences stored() {
        // The default shared preferences of the test application, which the tests read raw after
        // acting on a screen.
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    /**
     * The settings object as SettingsModule builds it for the app's components.
     */
    public static <T> T settings(SettingsFactory<T> factory) {
        // Each call builds a new SettingsModule and passes method references as providers, so the
        // context and preferences are fetched only when the factory's provider asks for them;
        // get() then yields one settings object.
        return factory.create(new SettingsModule(), Screens::context,
                Screens::stored, () -> SimpleSharedPreferences.create(context())).get();
    }

    /**
     * Matches the parameter shape of the generated factories' create methods, so a reference such
     * as SettingsModule_AppSettingsFactory::create can be passed straight to settings.
     */
    public interface SettingsFactory<T> {
        Provider<T> create(SettingsModule module, Provider<Context> context,
                           Provider<SharedPreferences> sharedPreferences, Provider<ISharedPreferences> preferences);
    }

    public static void idle() {
        // Runs the tasks waiting on the main looper; without it, work posted by a click or a
        // lifecycle step would not have happened when the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before idle drains
        // what those steps posted.
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Home, with the drawer's "Settings" item tapped: the intent home starts for a result.
     */
    public static Intent settingsFromDrawer(MainActivity home) {
        // shownOnly is false here because the drawer is closed and its items are not shown.
        View item = find(home.getWindow().getDecorView(), "Settings", false);
        // Climbs from the label to the direct child of the RecyclerView, the item view that
        // carries the click listener.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        // If the click started nothing for a result, the shadow returns null and reading intent
        // throws.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    /**
     * The shown text view with that text, or null. The closed drawer's items are not shown.
     */
    public static TextView find(View view, CharSequence text) {
        return find(view, text, true);
    }

    /**
     * Depth-first in child order, returning the first match; with shownOnly, a view that is not
     * shown cuts off its whole subtree.
     */
    private static TextView find(View view, CharSequence text, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return null;
        }
        // contentEquals compares characters, so a styled CharSequence matches a plain String; the
        // match is on the whole text, so a title shown with a summary in it, such as "Frame rate
        // (Auto)", must be given in full.
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final TextView found = find(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Moves the seek bar of the row with that title one step up, as the arrow key does.
     */
    public static SeekBar stepSeekBar(Activity activity, String title) {
        // Uses the shown-only search, so the row must be on screen.
        View row = find(activity.getWindow().getDecorView(), title);
        assertNotNull("no row " + title, row);
        // Climbs to the view that is a direct child of the list; if the title sits in no
        // AbsListView, the climb reaches the root and the cast throws.
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        final SeekBar seekBar = findType(row, SeekBar.class);
        // One key press moves progress by the seek bar's key increment, which need not be 1.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        return seekBar;
    }

    /**
     * Unlike find, ignores visibility; returns the first instance found depth-first, or null.
     */
    private static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the list row, or else the clickable view (a tab), that shows this text, in a screen or
     * in the latest dialog.
     */
    public static void tap(View root, CharSequence text) {
        View row = find(root, text);
        assertNotNull("nothing shows " + text, row);
        // Stops at the first ancestor that is either a list row or clickable; for example, a tab
        // label climbs to its clickable tab view, while a preference title climbs to its row in
        // the ListView.
        while (!(row.getParent() instanceof AbsListView) && !row.isClickable()) {
            row = (View) row.getParent();
        }
        // List rows go through performItemClick with the row's adapter position and id, so the
        // list's item-click listener runs just as it does for a real touch.
        if (row.getParent() instanceof AbsListView) {
            final AbsListView list = (AbsListView) row.getParent();
            final int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        idle();
    }

    public static void tap(Activity activity, CharSequence title) {
        tap(activity.getWindow().getDecorView(), title);
    }

    /**
     * Answers the activity's permission request as the system's permission screen does: through
     * the activity result that Activity.requestPermissions waits for.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        // The activity's permission request shows up as an activity started for a result; its
        // extra holds the names asked for.
        final Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        final String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // One result per requested name, all the same value.
        final int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting in the shadow application first keeps later permission checks in agreement
            // with the results the activity receives.
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    public static Dialog dialog() {
        // The last dialog Robolectric saw shown, or null if none was shown.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Picks an entry in the list dialog a row opened.
     */
    public static void choose(CharSequence entry) {
        tap(dialog().getWindow().getDecorView(), entry);
    }

    /**
     * Clears the text dialog's field key by key, types the text and presses OK; returns what the
     * field took.
     */
    public static String type(String text) {
        final Dialog dialog = dialog();
        final EditText field = findType(dialog.getWindow().getDecorView(), EditText.class);
        // Deletes from the end one character at a time, so the field's filters and watchers see
        // each edit as a key would cause it.
        for (int i = field.length(); i > 0; i--) {
            field.getText().delete(i - 1, i);
        }
        for (char c : text.toCharArray()) {
            // Appends character by character, so a filter can refuse single keys; with the camera
            // opacity field, typing "150" leaves "15".
            field.getText().append(c);
        }
        // Read before OK, because the click dismisses the dialog.
        final String taken = field.getText().toString();
        // android.R.id.button1 is the dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        return taken;
    }
}
