/*
 * Dagger component for the app's screens. It lists the modules whose bindings form one
 * singleton-scoped graph. It declares members-injection methods for the screens and presenters
 * with @Inject fields, and provision methods for objects that code fetches directly. Dagger
 * generates DaggerUIComponent from it, and callers build one with an ApplicationModule, as
 * BillingActivity does, then call inject on themselves. Each build makes a separate graph, so
 * @Singleton objects are shared only within one built component.
 */
package com.tools.screenshot.ui;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.clipboard.ClipboardModule;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.plusone.PlusOneModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingActivity;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.GoPremiumActivity;
import com.tools.screenshot.ui.billing.IsPremiumUser;
import com.tools.screenshot.ui.common.SaveImageDialog;
import com.tools.screenshot.ui.common.SaveImageDialogPresenter;
import com.tools.screenshot.ui.dialogs.DialogsModule;
import com.tools.screenshot.ui.edit.image.AbstractAutoScaleEditImageFragment;
import com.tools.screenshot.ui.edit.image.CropFragment;
import com.tools.screenshot.ui.edit.image.EditActivityPresenter;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.player.VideoPlayerActivityPresenter;
import com.tools.screenshot.ui.promotion.OtherAppsActivity;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.slider.ImageSliderActivity;
import com.tools.screenshot.ui.slider.ImageSliderActivityPresenter;

import javax.inject.Singleton;

/**
 * The graph of the app's screens: home, premium, image editing, the slider, the player and the
 * notification actions. DaggerUIComponent implements it.
 */
@Singleton
@dagger.Component(modules = {
        ApplicationModule.class,
        ScreenshotManagerModule.class,
        PlusOneModule.class,
        ClipboardModule.class,
        TriggersModule.class,
        DialogsModule.class,
        SetupModule.class,
        NotificationModule.class,
        HelperModule.class,
        BillingModule.class,
        NavigationModule.class,
        AnalyticsModule.class,
        VideoEditingModule.class,
        CommandsModule.class,
        DomainModelModule.class,
        SettingsModule.class})
public interface UIComponent {
    // BillingActivity builds its own component, so its singletons are not shared with components
    // built by other screens.
    void inject(BillingActivity billingActivity);

    void inject(GoPremiumActivity goPremiumActivity);

    void inject(SaveImageDialog saveImageDialog);

    void inject(SaveImageDialogPresenter saveImageDialogPresenter);

    void inject(CropFragment cropFragment);

    // Declared for the abstract fragment, so a subclass passed here gets only the fields declared
    // up to that class, not the fields of its own.
    void inject(AbstractAutoScaleEditImageFragment abstractAutoScaleEditImageFragment);

    void inject(EditActivityPresenter editActivityPresenter);

    void inject(VideoPlayerActivityPresenter videoPlayerActivityPresenter);

    void inject(OtherAppsActivity otherAppsActivity);

    void inject(ImageSliderActivity imageSliderActivity);

    void inject(ImageSliderActivityPresenter imageSliderActivityPresenter);

    void inject(MainActivity mainActivity);

    // Takes DrawerPresenter, so a DrawerHolder passed in gets the presenter's two flags and
    // nothing more.
    void inject(DrawerPresenter drawerPresenter);

    // Each call runs BillingModule.isPremiumUser with a newly built processor, because neither
    // that binding nor the processor's is scoped.
    @IsPremiumUser
    boolean isPremiumUser();

    // These four objects can be fetched straight from a built component instead of through field
    // injection.
    Analytics analytics();

    ImageActionHandler imageActionHandler();

    ScreenshotManager screenshotManager();

    VideoActionHandler videoActionHandler();
}
