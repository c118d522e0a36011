/*
 * Dagger component that injects DetailsDialog and TaskExecutorDialog. Both build a new instance
 * per use with an ApplicationModule for the current activity, so @Singleton bindings are shared
 * only within that one build, not across the app.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.clipboard.ClipboardModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.editing.EditingModule;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.settings.SettingsModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The graph of the shared dialogs; DaggerHelperComponent implements it.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class, ClipboardModule.class, AnalyticsModule.class, BillingModule.class,
        DomainModelModule.class, SetupModule.class, ScreenshotManagerModule.class, SettingsModule.class,
        VideoEditingModule.class, HelperModule.class, NavigationModule.class, EditingModule.class})
public interface HelperComponent {

    // Fills clipboardService and analytics; DetailsDialog calls this from onCreate.
    void inject(DetailsDialog detailsDialog);

    // Fills the premium flag, the video handler and the navigator before run uses them.
    void inject(TaskExecutorDialog taskExecutorDialog);
}
