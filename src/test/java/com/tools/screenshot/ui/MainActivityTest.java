/*
 * Robolectric tests of the home activity reached from the launcher through Home.start. They cover
 * which fragment the drawer shows, the screens and dialogs its items open, back handling, and the
 * restart after RESULT_OK. A second path opens home with capture extras built by the receiver
 * component; home then builds no drawer and only asks for screen capture consent. Each test builds
 * its own activity, while the shadow application's queues of started activities and services are
 * shared, so each check reads the next entry right after the action that queued it.
 */
package com.tools.screenshot.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.localize.TranslateActivity;
import com.tools.screenshot.receivers.DaggerReceiverComponent;
import com.tools.screenshot.screenshot.ScreenshotTriggersService;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragment;
import com.tools.screenshot.ui.billing.GoPremiumActivity;
import com.tools.screenshot.ui.browser.BrowserActivity;
import com.tools.screenshot.ui.promotion.OtherAppsActivity;
import com.tools.screenshot.viewer.fragments.ImagesFragment;
import com.tools.screenshot.viewer.fragments.VideosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs, from the launcher and through its drawer as a user works it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The fragment now held in R.id.fragment, the container the drawer items swap.
     */
    private static Fragment content(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Returns null when home built no drawer, as on the capture-extras path.
     */
    private static RecyclerView drawerList(Activity home) {
        return home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
    }

    @Test
    public void theStartShowsHomeWithItsToolbarAndDrawerOnTriggers() {
        final MainActivity home = Home.start();

        assertEquals(home.getString(R.string.triggers), home.getSupportActionBar().getTitle());
        assertTrue(content(home) instanceof TriggersFragment);
        // FastAdapter tracks the selection, and exactly one item, triggers, must be selected.
        @SuppressWarnings("unchecked") final Set<IDrawerItem> selected = ((FastAdapter<IDrawerItem>) drawerList(home).getAdapter()).getSelectedItems();
        assertEquals(1, selected.size());
        assertEquals(R.id.drawer_item_type_triggers, selected.iterator().next().getIdentifier());
    }

    @Test
    public void triggersImagesAndVideosSwapTheContent() {
        final MainActivity home = Home.start();

        // Each click replaces the container's fragment; going back to triggers must bring a
        // TriggersFragment again.
        Home.click(home, R.id.drawer_item_type_images);
        assertTrue(content(home) instanceof ImagesFragment);
        Home.click(home, R.id.drawer_item_type_videos);
        assertTrue(content(home) instanceof VideosFragment);
        Home.click(home, R.id.drawer_item_type_triggers);
        assertTrue(content(home) instanceof TriggersFragment);
    }

    /**
     * A rotation keeps the screen the user chose.
     */
    @Test
    public void theChosenScreenStaysWhenHomeIsRecreated() {
        // Built from a launched home's intent so that it starts the same way. recreate destroys
        // the activity and rebuilds it from saved state, so the images screen must survive it.
        final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Home.start().getIntent()).setup();
        Home.click(home.get(), R.id.drawer_item_type_images);

        home.recreate();
        Home.idle();
        assertTrue(content(home.get()) instanceof ImagesFragment);
    }

    /**
     * Browser, settings, translate and other apps open their screens, which come up; settings is
     * started for a result. Go premium has its own test (GoPremiumActivityTest).
     */
    @Test
    public void drawerItemsOpenTheirScreens() {
        final MainActivity home = Home.start();
        // Pairs of a drawer identifier and the activity class it must start.
        final Object[][] screens = {
                {R.id.drawer_item_type_browser, BrowserActivity.class},
                {R.id.drawer_item_type_settings, SettingsActivity.class},
                {R.id.drawer_item_type_translate, TranslateActivity.class},
                {R.id.drawer_item_type_our_apps, OtherAppsActivity.class}};
        for (final Object[] screen : screens) {
            Home.click(home, (Integer) screen[0]);
            final IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(((Class<?>) screen[1]).getName(), started.intent.getComponent().getClassName());
            // Robolectric records a plain startActivity with request code -1, so only settings is
            // started with a real request code, 3.
            assertEquals(screen[1] == SettingsActivity.class ? 3 : -1, started.requestCode);
            // Building each started intent checks that the screen comes up without finishing
            // itself.
            final Activity opened = Home.open(started.intent);
            assertFalse(opened.isFinishing());
            if (opened instanceof TranslateActivity) {
                // The translate screen must list at least one credit and show the version label as
                // asserted.
                final RecyclerView credits = opened.findViewById(R.id.recycler_view);
                assertTrue(credits.getAdapter().getItemCount() > 0);
                assertEquals("1.0", ((TextView) opened.findViewById(R.id.version)).getText().toString());
            }
        }
    }

    @Test
    public void shareAndRateShowTheirDialogs() {
        final MainActivity home = Home.start();

        Home.click(home, R.id.drawer_item_type_share);
        final AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // "Share" sends the app's message through a chooser.
        share.getListView().performItemClick(null, 1, 1);
        final Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, which carries the activity's
        // share message.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.messageToShare, send.getStringExtra(Intent.EXTRA_TEXT));

        Home.click(home, R.id.drawer_item_type_rate);
        final AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(home.getString(ab.utils.R.string.rate_message), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * The pages open in a browser (the app's own browser screen takes web pages too).
     */
    @Test
    public void likeOurPageAndFollowUsOpenTheirPages() {
        final MainActivity home = Home.start();

        Home.click(home, R.id.drawer_item_type_like_our_page);
        final Intent like = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertTrue(like.getDataString().startsWith("https://www.facebook.com/"));
        Home.click(home, R.id.drawer_item_type_follow_us);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://plus.google.com/"));
    }

    @Test
    public void backOpensTheDrawerWithAToastThenLeaves() {
        final MainActivity home = Home.start();
        final DrawerLayout drawerLayout = home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_layout);

        home.onBackPressed();
        // Robolectric draws no frames: each frame's computeScroll moves the sliding drawer.
        for (int frame = 0; frame < 30 && !drawerLayout.isDrawerOpen(Gravity.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawerLayout.computeScroll();
        }
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(home.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A second back after the toast finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * The boot receiver's way in: home asks for the screen capture consent instead of building its
     * drawer; once granted, the screenshot service starts and home closes.
     */
    @Test
    public void withTheCaptureExtrasHomeStartsTheScreenshotManager() {
        final MainActivity home = (MainActivity) Home.open(captureIntent());

        // On this path home builds neither the drawer nor the action bar.
        assertNull(drawerList(home));
        assertNull(home.getSupportActionBar());
        final IntentForResult consent = shadowOf(home).getNextStartedActivityForResult();
        final MediaProjectionManager projection = (MediaProjectionManager) application.getSystemService(MediaProjectionManager.class);
        // filterEquals compares action, data, type, component and categories, not extras, with the
        // platform's own consent intent.
        assertTrue(consent.intent.filterEquals(projection.createScreenCaptureIntent()));

        // Cleared so that the next started service is the one the consent result caused.
        shadowOf(application).clearStartedServices();
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /**
     * With the capture extras, home has no drawer to open: back leaves at once.
     */
    @Test
    public void withTheCaptureExtrasBackLeaves() {
        final MainActivity home = (MainActivity) Home.open(captureIntent());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private Intent captureIntent() {
        // gotoHome with the triggers item and true builds the capture-extras intent through the
        // receiver component's intent factory.
        return DaggerReceiverComponent.builder()
                .applicationModule(new ApplicationModule(application)).build()
                .intentFactory().gotoHome(R.id.drawer_item_type_triggers, true);
    }

    /**
     * Home is built again after settings or go premium return RESULT_OK, and only then.
     */
    @Test
    public void resultOkFromSettingsOrGoPremiumRestartsHome() {
        for (final int item : new int[]{R.id.drawer_item_type_settings, R.id.drawer_item_type_premium}) {
            // A fresh home for each item, since the previous one finishes during the loop.
            final MainActivity home = Home.start();
            Home.click(home, item);
            final IntentForResult request = shadowOf(home).getNextStartedActivityForResult();

            // A cancelled result must leave home open.
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            assertFalse(home.isFinishing());

            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
            assertTrue(home.isFinishing());
            // Moving the clock on by 300 ms lets a delayed restart run before the started-activity
            // queue is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            final Intent restart = shadowOf(application).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        }
    }
}
