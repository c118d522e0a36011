/*
 * Dagger bindings that choose the screenshot manager for the device: rooted devices on Lollipop or
 * newer get the consent-based media-projection manager, older rooted devices get the root manager,
 * and devices without root get the non-root manager.
 */
package com.tools.screenshot.screenshot.manager;

import ab.utils.VersionUtils;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class ScreenshotManagerModule {

    @Provides
    @Singleton
    static MediaProjectionScreenshotManager provideMediaProjectionScreenshotManager(Context context,
                                                              SharedPreferences sharedPreferences){
        return new MediaProjectionScreenshotManager(context, sharedPreferences);
    }

    @Provides
    @Singleton
    public ScreenshotManager screenshotManager(Context context,
                                               SharedPreferences sharedPreferences,
                                               @Named("ROOT_STATUS") boolean isRooted) {
        ScreenshotManager result = null;
        if (isRooted) {
            if (VersionUtils.isLollipopOrAbove()) {
                // A plain static call, so this is a new instance, not the one Dagger keeps for the
                // MediaProjectionScreenshotManager binding.
                result = provideMediaProjectionScreenshotManager(context, sharedPreferences);
            } else {
                result = new RootScreenshotManager(context, sharedPreferences);
            }
        } else {
            result = new NonRootScreenshotManager(context, sharedPreferences);
        }

        return result;
    }
}
