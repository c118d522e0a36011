/*
 * Draws the home-screen capture widget. Every update builds a fresh widget component to inject the
 * screenshot manager, then renders each widget id with the on or off layout depending on whether
 * capture is running, and gives its icon a click intent from PendingIntentUtils.
 */
package com.tools.screenshot.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.utils.PendingIntentUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class ScreenshotCaptureAppWidgetProvider extends AppWidgetProvider{

    @Inject
    ScreenshotManager screenshotManager;

    public static RemoteViews getRemoteViews(Context context, boolean running) {
        // The running flag only chooses between the two layouts; the click intent is the same for
        // both.
        int layout = running ? R.layout.appwidget_capture_screenshot_on : R.layout.appwidget_capture_screenshot_off;
        RemoteViews view = new RemoteViews(context.getPackageName(),
                layout);
        view.setOnClickPendingIntent(R.id.icon, PendingIntentUtils.getAppWidgetPendingIntent(context));
        return view;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Injection happens here rather than in a constructor because the system creates this
        // receiver; screenshotManager stays null until this call runs.
        DaggerWidgetComponent.builder()
                .applicationModule(new ApplicationModule(context))
                .build()
                .inject(this);

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = getRemoteViews(context, screenshotManager.isRunning());
            // A failure for one id is logged and the loop moves on, so the remaining widgets still
            // get updated.
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }catch (Exception e){
                Timber.e(e,"Failed to update app widget");
            }
        }
        Timber.d("app widgets updated, is service running=%b", screenshotManager.isRunning());
    }
}
