/*
 * Builds each screenshot trigger setting from the single SharedPreferences binding the graph
 * supplies. This module does not bind SharedPreferences itself, so any component using it needs
 * another module that does. Every provider is static, so Dagger can call it without a module
 * instance, and scoped, so a component reuses the first object it builds. The settings never
 * depend on one another, and each class uses a distinct key, so they never overwrite each other's
 * stored values.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OnOverlayClickPreference;
import com.tools.screenshot.triggers.preferences.OnShakePreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The stored settings of the screenshot triggers, one object per component.
 */
@dagger.Module
public class TriggersModule {

    /**
     * Defaults are set inside each setting's constructor, not here, so changing one means editing
     * that class.
     */
    @Provides
    @Singleton
    static ButtonsComboPreference buttonsComboPreference(SharedPreferences sharedPreferences) {
        return new ButtonsComboPreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static HideNotificationIconPreference hideNotificationIconPreference(SharedPreferences sharedPreferences) {
        return new HideNotificationIconPreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static NotificationPreference notificationPreference(SharedPreferences sharedPreferences) {
        return new NotificationPreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static OnOverlayClickPreference onOverlayClickPreference(SharedPreferences sharedPreferences) {
        return new OnOverlayClickPreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static OnShakePreference onShakePreference(SharedPreferences sharedPreferences) {
        return new OnShakePreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static OverlayButtonPreference overlayButtonPreference(SharedPreferences sharedPreferences) {
        return new OverlayButtonPreference(sharedPreferences);
    }

    /**
     * Size and opacity are stored as 0 to 100 percentages; their classes turn them into dp and
     * view alpha.
     */
    @Provides
    @Singleton
    static OverlayButtonSizePreference overlayButtonSizePreference(SharedPreferences sharedPreferences) {
        return new OverlayButtonSizePreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static OverlayButtonOpacityPreference overlayButtonOpacityPreference(SharedPreferences sharedPreferences) {
        return new OverlayButtonOpacityPreference(sharedPreferences);
    }

    @Provides
    @Singleton
    static ShakePreference shakePreference(SharedPreferences sharedPreferences) {
        return new ShakePreference(sharedPreferences);
    }

    /**
     * TriggersComponent exposes this binding and the two action bindings above it as provision
     * methods.
     */
    @Provides
    @Singleton
    static ShakeForcePreference shakeForcePreference(SharedPreferences sharedPreferences) {
        return new ShakeForcePreference(sharedPreferences);
    }
}
