/*
 * Dagger builds DaggerSettingsComponent from this interface. Each settings screen builds one with
 * an ApplicationModule for its own activity and calls the inject overload for its presenter or
 * fragment, which fills that object's @Inject fields from the listed modules. Because the
 * component is @Singleton, singleton bindings are shared only within one built component; two
 * screens that each build their own get separate instances.
 */
package com.tools.screenshot.settings;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter;
import com.tools.screenshot.settings.ui.AppSettingsFragmentPresenter;
import com.tools.screenshot.settings.ui.SettingsPresenter;
import com.tools.screenshot.settings.ui.TabsPresenter;
import com.tools.screenshot.settings.video.ui.VideoSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivityPresenter;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoOptionsSettingsPresenter;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.settings.SettingsModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Object graph of the settings screens: the tabs of SettingsActivity and the sub-screens the
 * video tab opens.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        SettingsModule.class,
        AnalyticsModule.class,
        SetupModule.class,
        ScreenshotManagerModule.class,
        BillingModule.class,
        NavigationModule.class,
        NotificationModule.class,
        CameraModule.class
})
public interface SettingsComponent {
    // Used by the screenshot tab; fills its analytics, root flag, screenshot manager, preferences
    // and screenshot settings.
    void inject(ScreenshotSettingsPresenter presenter);

    // The app tab's presenter receives only analytics and the ROOT_STATUS flag.
    void inject(AppSettingsFragmentPresenter presenter);

    // SettingsActivity injects this and TabsPresenter from one component, so the two share its
    // singleton bindings.
    void inject(SettingsPresenter presenter);

    void inject(TabsPresenter presenter);

    void inject(VideoSettingsPresenter presenter);

    void inject(CameraSettingsActivityPresenter presenter);

    void inject(CameraSettingsFragmentPresenter presenter);

    // This overload and the one for the text overlay take fragments rather than presenters, so
    // those fragments hold injected fields themselves.
    void inject(ImageOverlaySettingsFragment fragment);

    void inject(ImageOverlaySettingsFragmentPresenter presenter);

    void inject(TextOverlaySettingsFragment fragment);

    void inject(TextOverlaySettingsPresenter presenter);

    void inject(StopSettingsPresenter presenter);

    void inject(VideoOptionsSettingsPresenter presenter);
}
