/*
 * Shared start and stop logic for screenshot managers, built on a running flag kept in
 * SharedPreferences, an optional listener, event-bus notices and a home-screen widget refresh.
 * start() asks the system to start the service from getServiceIntent and then reports through
 * onServiceStart, which subclasses also call when they start the service themselves. stop() undoes
 * those steps in one pass. The activity and fragment are held for subclasses that must open a
 * screen from them.
 */
package com.tools.screenshot.screenshot.manager;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.RemoteViews;

import com.tools.screenshot.R;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.ScreenshotTriggersService;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.widget.ScreenshotCaptureAppWidgetProvider;

import java.lang.ref.WeakReference;

abstract class BaseScreenshotManager implements ScreenshotManager{

    /**
     * Weak, so a long-lived manager does not stop a finished activity or fragment from being
     * collected; get() can return null once it is gone, and both stay null until withActivity or
     * withFragment is called.
     */
    WeakReference<Activity> activityRef;
    WeakReference<Fragment> fragmentRef;
    @Nullable
    private Listener listener;
    private final Context context;
    /**
     * Lives in the preferences, so it keeps its value across process restarts; it reads false when
     * it was never written.
     */
    private final BoolPreference runningPreference;

    BaseScreenshotManager(@NonNull Context context,
                          @NonNull SharedPreferences preferences) {
        this.context = context.getApplicationContext();
        this.runningPreference = new BoolPreference(preferences, "is_service_running_preference", false);
    }

    /**
     * Uses the application context, so a stop without a screen (tile, notification) refreshes the
     * widget too.
     */
    private void updateWidgets(boolean running) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final RemoteViews view = ScreenshotCaptureAppWidgetProvider.getRemoteViews(context, running);
        final ComponentName componentName = new ComponentName(context.getPackageName(), ScreenshotCaptureAppWidgetProvider.class.getName());
        appWidgetManager.updateAppWidget(componentName, view);

        // After the views are pushed directly, the update broadcast carries the same widget ids so
        // the provider's own update handling runs for them too.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.icon);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base manager opens no screen for a result, so it claims none.
        return false;
    }

    @Override
    public void ignore(String... path) {
        // When called with no arguments, path is an empty array, so nothing is posted.
        if (path != null && path.length > 0) {
            EventBusUtils.post(new ScreenshotTriggersService.IgnoreEvent(path));
        }
    }

    @Override
    public boolean isRunning() {
        return runningPreference.get();
    }

    protected void onServiceStart(boolean result) {
        // The flag is written before the listener runs, so isRunning() already answers true inside
        // onStart; a failed start leaves the flag unchanged and skips the event and the widget
        // refresh, but the listener still gets onStart(false).
        if (result) {
            runningPreference.set(true);
        }

        if (listener != null) {
            listener.onStart(result);
        }

        if (result) {
            EventBusUtils.post(new Event(Event.Type.SERVICE_STARTED));
            updateWidgets(true);
        }
    }

    @Override
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        context.startService(getServiceIntent(context));
        // Success is reported as soon as the start request is handed to the system; this does not
        // wait for the service to come up.
        onServiceStart(true);
    }

    @Override
    public void stop() {
        context.stopService(getServiceIntent(context));
        runningPreference.set(false);
        if (listener != null) {
            listener.onStop(true);
        }
        EventBusUtils.post(new Event(Event.Type.SERVICE_STOPPED));
        updateWidgets(false);
    }

    protected Intent getServiceIntent(Context context) {
        return ScreenshotTriggersService.intentStart(context);
    }

    @Override
    public void withActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void withFragment(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }
}
