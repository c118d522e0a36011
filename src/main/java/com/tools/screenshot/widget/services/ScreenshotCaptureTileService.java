/*
 * Backs a Quick Settings tile that starts and stops screenshot capture on Android N and later.
 * onCreate and onStartListening fetch the screenshot manager and analytics from a newly built
 * widget component. While listening, the service is both the manager's listener and an event bus
 * subscriber, and each path keeps the tile label and active state in step with the service.
 * onStopListening undoes both registrations and drops the manager, so onStartListening has to
 * fetch it again. Starting goes through unlockAndRun and TileServiceStarter, while stopping
 * happens directly.
 */
package com.tools.screenshot.widget.services;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.widget.DaggerWidgetComponent;
import com.tools.screenshot.widget.WidgetComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.N)
public class ScreenshotCaptureTileService extends TileService implements ScreenshotManager.Listener {

    @Nullable
    private ScreenshotManager screenshotManager;
    @Nullable
    Analytics analytics;

    private void updateTileState(@Nullable Tile tile, boolean isRunning) {
        // getQsTile can return null, so that case is logged and skipped instead of dereferenced.
        if (tile == null) {
            Timber.e("updateTile is called with null tile");
        } else {
            tile.setLabel(getString(isRunning ? R.string.stop_service : R.string.start_service));
            tile.setState(isRunning ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
        }
    }

    @Override
    public void onClick() {
        // With no manager the click is only logged. Stopping happens directly, while starting is
        // handed to unlockAndRun, which runs TileServiceStarter only after the device is unlocked,
        // so the activity is not opened over the lock screen.
        if (screenshotManager == null) {
            Timber.e("screenshotManager is null when it should not be. We assume that onStartListening will be called before user can do click");
        } else if (screenshotManager.isRunning()) {
            screenshotManager.stop();

            if (analytics != null) {
                analytics.logServiceStopped("tile");
            }
        } else {
            // unlockAndRun might ask user to input password. Well that is why we need it
            unlockAndRun(TileServiceStarter.create(this));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        WidgetComponent component = DaggerWidgetComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        analytics = component.analytics();
        screenshotManager = component.screenshotManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenshotServiceStateChanged(ScreenshotManager.Event event) {
        // Other event types are ignored; only start and stop change the tile.
        switch (event.event) {
            case SERVICE_STARTED:
            case SERVICE_STOPPED:
                final boolean isRunning = event.event == ScreenshotManager.Event.Type.SERVICE_STARTED;
                updateTileState(getQsTile(), isRunning);
                break;
        }
    }

    @Override
    public void onStart(boolean result) {
        // onStart and onStop come from the manager listener; a false result leaves the tile as it
        // was.
        if (result) {
            updateTileState(getQsTile(), true);
        }
    }

    @Override
    public void onStartListening() {
        super.onStartListening();

        WidgetComponent component = DaggerWidgetComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        // Fields set in onCreate are kept; normally only the manager cleared by onStopListening is
        // refilled here.
        if (analytics == null) {
            analytics = component.analytics();
        }

        if (screenshotManager == null) {
            screenshotManager = component.screenshotManager();
        }

        screenshotManager.setListener(this);
        EventBusUtils.register(this);

        updateTileState(getQsTile(), screenshotManager.isRunning());
    }

    @Override
    public void onStop(boolean result) {
        if (result) {
            updateTileState(getQsTile(), false);
        }
    }

    @Override
    public void onStopListening() {
        // Clearing the listener before dropping the manager means no onStart or onStop reaches the
        // tile after it stops listening.
        if (screenshotManager != null) {
            screenshotManager.setListener(null);
            screenshotManager = null;
        }
        EventBusUtils.unregister(this);
        super.onStopListening();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();

        if (analytics != null) {
            analytics.logTileAdded();
        }
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();

        if (analytics != null) {
            analytics.logTileRemoved();
        }
    }
}
