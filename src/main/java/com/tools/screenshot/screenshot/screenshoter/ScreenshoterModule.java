/*
 * Dagger bindings for the screenshot takers. The projection screenshoter and the root screenshoter
 * are singletons, and provideScreenshoter picks one of them by root status and Android version, or
 * none at all.
 */
package com.tools.screenshot.screenshot.screenshoter;

import ab.utils.VersionUtils;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class ScreenshoterModule {

    @Provides
    @Singleton
    static MediaProjectionScreenshoter provideMediaProjectionScreenshoter(Context context,
                                                                          DomainModel domainModel,
                                                                          FileGenerator fileGenerator,
                                                                          ScreenshotNotificationFactory notificationFactory,
                                                                          Analytics analytics){
        return new MediaProjectionScreenshoter(context, domainModel, fileGenerator, notificationFactory, analytics);
    }

    @Provides
    @Singleton
    static RootedDevicedScreenshoter provideRootedDevicedScreenshoter(FileGenerator fileGenerator) {
        return new RootedDevicedScreenshoter(fileGenerator);
    }

    /**
     * Both candidates are parameters, so Dagger builds each of them before the choice, the
     * projection screenshoter included on older releases. This binding is not a singleton, but it
     * only ever returns one of the two singletons above, or null.
     */
    @Provides
    @Nullable
    static Screenshoter provideScreenshoter(@Named("ROOT_STATUS") boolean isRooted,
                                            RootedDevicedScreenshoter rooted,
                                            MediaProjectionScreenshoter projection){
        // A device without root gets null, which is why the binding is @Nullable; a rooted device
        // on Lollipop or newer gets the projection screenshoter, and an older rooted device gets
        // the root one.
        Screenshoter result = null;
        if (isRooted) {
            if (VersionUtils.isLollipopOrAbove()) {// if Lollipop and above, return Media Projection
                result = projection;
            } else {
                result = rooted;
            }
        }
        return result;
    }

}
