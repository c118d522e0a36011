/*
 * Checks under Robolectric how ScreenshotTriggersService is toggled from the home-screen widget
 * and from the quick-settings tile. Each test first finds the component through the package
 * manager, as the system would. It then clicks the component, opens the toggle screen from the
 * application's started-activity queue and answers its capture-consent request with consent.
 * Finally it checks that the service started or stopped, and checks the widget's icon description
 * or the tile's state. The shadow queues hand out each started activity or service once, so the
 * helpers consume them in order.
 */
package com.tools.screenshot.widget;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.tools.screenshot.R;
import com.tools.screenshot.recorder.TelecineServiceTest;
import com.tools.screenshot.screenshot.ScreenshotTriggersService;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.widget.services.ScreenshotCaptureTileService;
import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-screen widget and the quick-settings tile, as the launcher and the system start them,
 * with the toggle screen both open.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickToggleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Lets the test create widgets and read their inflated views without a launcher.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void widgetClickTogglesTheServiceAndTheWidgetFollows() {
        // The launcher finds the widget by its update action and its provider meta-data.
        final ActivityInfo declared = app.getPackageManager().queryBroadcastReceivers(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0).activityInfo;
        // getInt gives 0 when the meta-data key is missing, so a receiver without the provider XML
        // fails here; get(0) above fails when no receiver answers the update action.
        assertEquals(R.xml.capture_screen_plus_app_widget_provider, declared.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        final int widget = widgets.createWidget(ScreenshotCaptureAppWidgetProvider.class, R.layout.appwidget_capture_screenshot_off);
        // The icon's content description tells the state: the start text while off, the stop text
        // while on.
        assertEquals(app.getString(R.string.start_service), icon(widget));

        // Started: the consent is asked and given, the service starts, the widget turns on.
        consent(clickWidget(widget), Activity.RESULT_OK);
        assertEquals(ScreenshotTriggersService.class.getName(), started());
        assertEquals(app.getString(R.string.stop_service), icon(widget));

        // Stopped: no consent, the screen closes, the widget turns off.
        final ToggleScreenshotServiceActivity toggle = clickWidget(widget);
        // A click while the service runs stops it directly, with no consent asked.
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(toggle.isFinishing());
        assertEquals(app.getString(R.string.start_service), icon(widget));
    }

    @Test
    public void tileClickOpensTheToggleScreenOrStopsTheService() {
        // The system binds the tile by its action, under its permission.
        final ServiceInfo declared = app.getPackageManager().queryIntentServices(
                new Intent(TileService.ACTION_QS_TILE).setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        assertEquals(ScreenshotCaptureTileService.class.getName(), declared.name);
        assertEquals("android.permission.BIND_QUICK_SETTINGS_TILE", declared.permission);

        // create runs only onCreate, so onStartListening is called by hand, as the system does
        // before showing the tile.
        final ScreenshotCaptureTileService tile = Robolectric.buildService(ScreenshotCaptureTileService.class).create().get();
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        // Consent refused: the screen closes and nothing starts.
        tile.onClick();
        // onClick does not ask for consent itself: it starts the toggle screen, taken here from
        // the started-activity queue.
        final ToggleScreenshotServiceActivity refused = open();
        consent(refused, Activity.RESULT_CANCELED);
        assertTrue(refused.isFinishing());
        // Null: no started-service intent naming a component was queued.
        assertNull(started());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        tile.onClick();
        consent(open(), Activity.RESULT_OK);
        assertEquals(ScreenshotTriggersService.class.getName(), started());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertEquals(app.getString(R.string.stop_service), tile.getQsTile().getLabel());

        // Running, the tile stops the service itself.
        tile.onClick();
        // Lets the stop and the tile update run before the asserts.
        Home.idle();
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }

    private String icon(int widget) {
        return widgets.getViewFor(widget).findViewById(R.id.icon).getContentDescription().toString();
    }

    private ToggleScreenshotServiceActivity clickWidget(int widget) {
        // Clicking the icon fires its pending intent, which starts the toggle screen; the idle
        // lets that run before open takes the intent.
        widgets.getViewFor(widget).findViewById(R.id.icon).performClick();
        Home.idle();
        return open();
    }

    private ToggleScreenshotServiceActivity open() {
        // getNextStartedActivity removes the intent it returns, so two calls see two different
        // starts.
        final Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent must resolve to an activity declared in the manifest, as a real start would
        // require.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return (ToggleScreenshotServiceActivity) Home.open(intent);
    }

    /**
     * Answers the capture consent the toggle screen asks for, as the system's dialog does.
     */
    private static void consent(ToggleScreenshotServiceActivity toggle, int result) {
        // The consent request the toggle screen started for a result; if none was started this is
        // null and the next line throws NullPointerException.
        final ShadowActivity.IntentForResult asked = shadowOf(toggle).getNextStartedActivityForResult();
        // Feeds the result and the grant data back to the activity as the system dialog's reply.
        shadowOf(toggle).receiveResult(asked.intent, result, TelecineServiceTest.projectionGrant(false));
        Home.idle();
    }

    /**
     * The app's own service started last, if any.
     */
    private String started() {
        Intent intent;
        // Takes intents off the queue until one names a component. Intents without one are
        // dropped, and the ones after it stay for the next call.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null) return intent.getComponent().getClassName();
        }
        return null;
    }
}
