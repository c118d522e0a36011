/*
 * Dagger component for the editing screens. It joins the application, domain, video editing,
 * picker, navigation, billing and other modules, and exposes Analytics. It also injects the four
 * editing presenters. @Singleton bindings live as long as the component instance, so each screen
 * that builds its own component gets its own single instances of DomainModel, Analytics and the
 * rest.
 */
package com.tools.screenshot.editing;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.editing.ui.activities.MergeImagesActivityPresenter;
import com.tools.screenshot.editing.ui.activities.MergeVideosActivityPresenter;
import com.tools.screenshot.editing.ui.activities.MergedImagesPreviewActivityPresenter;
import com.tools.screenshot.editing.ui.activities.TrimVideoActivityPresenter;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.picker.PickerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.settings.SettingsModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Graph of the trim, merge-videos and merge-images screens. Each screen builds its own component
 * in onCreate and injects its presenter.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        EditingModule.class,
        VideoEditingModule.class,
        DomainModelModule.class,
        AnalyticsModule.class,
        SettingsModule.class,
        SetupModule.class,
        HelperModule.class,
        PickerModule.class,
        ScreenshotManagerModule.class,
        NavigationModule.class,
        BillingModule.class,
        TriggersModule.class
})
public interface EditingComponent {
    // Lets a holder of the component read Analytics directly, without an injected field.
    Analytics analytics();

    // Each inject method sets that presenter's @Inject fields from this component's bindings.
    void inject(TrimVideoActivityPresenter trimVideoActivityPresenter);

    void inject(MergeVideosActivityPresenter mergeVideosActivityPresenter);

    void inject(MergeImagesActivityPresenter mergeImagesActivityPresenter);

    void inject(MergedImagesPreviewActivityPresenter mergedImagesPreviewActivityPresenter);
}
