/*
 * Robolectric tests of what runs before and around the home screen, judged by the default shared
 * preferences and by what home shows. Launches go through Home.start, after which root_status and
 * setup_last_checked are read; a boot broadcast must start home with START_SERVICE only when
 * auto_start_service is stored true. listed looks an identifier up in the drawer's adapter to tell
 * which items home built from the stored status.
 */
package com.tools.screenshot.setup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What runs before the home screen: the device check behind the launcher, and the start after
 * boot.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Built anew for each test, since JUnit makes a fresh instance per test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void theFirstLaunchChecksTheDeviceOnceAndHomeFollows() {
        final MainActivity home = Home.start();
        // The first launch stores a positive result and a check time above zero.
        assertTrue(preferences.getBoolean("root_status", false));
        final long checked = preferences.getLong("setup_last_checked", 0);
        assertTrue(checked > 0);
        // A capable device gets every panel and the recording items.
        assertTrue(listed(home, R.id.drawer_item_type_videos));
        assertTrue(home.findViewById(R.id.overlay_button) != null);

        // Later launches go straight home with the stored result.
        preferences.edit().putBoolean("root_status", false).commit();
        final MainActivity again = Home.start();
        // An unchanged check time means no second check ran; the videos item goes, following the
        // stored false.
        assertEquals(checked, preferences.getLong("setup_last_checked", 0));
        assertFalse(listed(again, R.id.drawer_item_type_videos));
    }

    @Test
    public void aDeviceWithoutScreenCaptureIsStoredAsUnable() {
        final ShadowContextImpl device = Shadow.extract(app.getBaseContext());
        // Removing the media projection service leaves the device with no screen capture for the
        // check to find.
        device.removeSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final MainActivity home = Home.start();

        assertFalse(preferences.getBoolean("root_status", true));
        // The FAQ item is absent as well, and home shows the unsupported-device reason.
        assertFalse(listed(home, R.id.drawer_item_type_faq));
        assertNull(home.findViewById(R.id.overlay_button));
        assertEquals(app.getString(R.string.unsupported_device), ((TextView) home.findViewById(R.id.label_reason)).getText());
    }

    @Test
    public void bootStartsTheServiceOnlyWithAutoStart() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Home.idle();
        // Without auto_start_service stored, the boot starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        preferences.edit().putBoolean("auto_start_service", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Home.idle();
        // Home asks for the capture consent and starts the service (MainActivityTest).
        final Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The started home carries START_SERVICE set to true.
        assertTrue(home.getBooleanExtra("START_SERVICE", false));
    }

    private static boolean listed(MainActivity home, long item) {
        final RecyclerView drawer = home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // getPosition returns -1 when no item has that identifier, so the test reads as false.
        return ((FastAdapter<?>) drawer.getAdapter()).getPosition(item) >= 0;
    }
}
