/*
 * Dagger module that wires the notification factories. Each static @Provides method forwards its
 * injected arguments to a constructor in this package, and @Singleton makes the component hand out
 * one shared instance per binding. The PendingIntentProvider built here is itself a singleton and
 * is an argument of all three factory bindings, so they share one provider along with the
 * IntentFactory it was built with.
 */
package com.tools.screenshot.ui.notifications;

import ab.commands.AsyncCommand;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class NotificationModule {

    @Provides
    @Singleton
    static ScreenshotNotificationFactory provideScreenshotNotificationFactory(Context context,
                                                                                     HideNotificationIconPreference hideNotificationIconPreference,
                                                                                     NotificationPreference notificationPreference,
                                                                                     PendingIntentProvider pendingIntentProvider,
                                                                                     ScreenshotSettings screenshotSettings,
                                                                                     AppSettings appSettings,
                                                                                     @Named("ROOT_STATUS") boolean isRooted,
                                                                                     @Named("RECORD_STATUS") boolean deviceCanRecord) {
        return new ScreenshotNotificationFactory(context, hideNotificationIconPreference, notificationPreference,
                pendingIntentProvider, screenshotSettings, appSettings, isRooted, deviceCanRecord);
    }

    /**
     * The GET_BITMAP qualifier selects the bitmap-loading command that the recorder factory runs
     * to build the saved-video thumbnail.
     */
    @Provides
    @Singleton
    static RecorderNotificationFactory provideRecorderNotificationFactory(Context context,
                                                                          PendingIntentProvider pendingIntentProvider,
                                                                          @Named("GET_BITMAP") AsyncCommand<Uri, Void, Bitmap> commandGetBitmap,
                                                                          RecorderSettings recorderSettings) {
        return new RecorderNotificationFactory(context, pendingIntentProvider, commandGetBitmap, recorderSettings);
    }

    /**
     * Because these methods are static, Dagger can call them without ever creating a
     * NotificationModule instance.
     */
    @Provides
    @Singleton
    static MiscNotificationFactory provideMiscNotificationFactory(Context context,
                                                                         PendingIntentProvider pendingIntentProvider) {
        return new MiscNotificationFactory(context, pendingIntentProvider);
    }

    /**
     * The provider built here is passed to every factory above, so a change to its constructor
     * arguments affects all of them.
     */
    @Provides
    @Singleton
    static PendingIntentProvider providePendingIntentProvider(Context context, IntentFactory intentFactory) {
        return new PendingIntentProvider(context, intentFactory);
    }
}
