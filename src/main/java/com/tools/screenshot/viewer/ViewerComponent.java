/*
 * Dagger component that joins fourteen modules into one @Singleton-scoped graph and fills @Inject
 * fields through its inject methods. The scope holds per built component, so objects injected
 * through separately built components do not share singletons.
 */
package com.tools.screenshot.viewer;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.clipboard.ClipboardModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.editing.EditingModule;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.viewer.fragments.ImagesFragment;
import com.tools.screenshot.viewer.fragments.ImagesFragmentPresenter;
import com.tools.screenshot.viewer.fragments.VideosFragmentPresenter;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The graph of the images and videos tabs; DaggerViewerComponent implements it.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class, DomainModelModule.class, HelperModule.class, AnalyticsModule.class,
        ScreenshotManagerModule.class, NavigationModule.class, SetupModule.class, BillingModule.class,
        ClipboardModule.class, VideoEditingModule.class, SettingsModule.class, EditingModule.class,
        TriggersModule.class, NotificationModule.class})
public interface ViewerComponent {

    // Each object needs its own inject call; Dagger sets the members of exactly the object passed.
    void inject(ImagesFragment fragment);

    void inject(ImagesFragmentPresenter presenter);

    void inject(VideosFragmentPresenter presenter);
}
