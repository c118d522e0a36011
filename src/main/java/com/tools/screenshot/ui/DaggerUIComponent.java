/*
 * Builds and holds the UI layer's object graph. The Builder collects module instances, and build()
 * supplies a no-argument default for every module except ApplicationModule, which must be set. The
 * private constructor then runs initialize once. initialize links every Provider and
 * MembersInjector to the providers it needs, in dependency order. Most providers are wrapped in
 * DoubleCheck, so each binding gets one instance per component, created lazily on first get().
 * Android-created objects such as activities, fragments, dialogs and presenters receive their
 * members later through the inject overloads, and five accessors hand out objects straight from
 * the providers.
 */
package com.tools.screenshot.ui;

import ab.ads.AdFactory;
import ab.ads.GenericNativeAd;
import ab.commands.AsyncCommand;
import ab.commands.Command;
import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.dialogs.ShareDialog;
import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.plus.PlusOneButton;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_AdFactoryFactory;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_FactoryFactory;
import com.tools.screenshot.application.ApplicationModule_FileNameFormatFactory;
import com.tools.screenshot.application.ApplicationModule_GenericNativeAdImageSavedFactory;
import com.tools.screenshot.application.ApplicationModule_IntentProviderFactory;
import com.tools.screenshot.application.ApplicationModule_MessageShareFactory;
import com.tools.screenshot.application.ApplicationModule_PreferencesFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.clipboard.ClipboardModule;
import com.tools.screenshot.clipboard.ClipboardModule_ClipboardServiceFactory;
import com.tools.screenshot.clipboard.ClipboardModule_ManagerFactory;
import com.tools.screenshot.clipboard.ClipboardService;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.CommandsModule_DeleteImageFactory;
import com.tools.screenshot.commands.CommandsModule_LoadDirectoryFactory;
import com.tools.screenshot.commands.CommandsModule_LoadUriFactory;
import com.tools.screenshot.commands.CommandsModule_MoveImageAsyncFactory;
import com.tools.screenshot.commands.CommandsModule_MoveImageFactory;
import com.tools.screenshot.commands.CommandsModule_SaveBitmapFactory;
import com.tools.screenshot.commands.MoveImageInput;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.domainmodel.DomainModelModule_BitmapDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_DbDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_DomainModelFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_FileDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImageDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImagesMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_MediaScannerFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_VideoDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_VideoMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.domainmodel.MediaScanner;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMediaMuxerFactory;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMp4ParserFactory;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_ImageActionHandlerFactory;
import com.tools.screenshot.helpers.HelperModule_SettingsApplierFactory;
import com.tools.screenshot.helpers.HelperModule_VideoActionHandlerFactory;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_ExtrasGetterFactory;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.navigation.NavigationModule_NavigatorFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.plusone.PlusOneManager;
import com.tools.screenshot.plusone.PlusOneModule;
import com.tools.screenshot.plusone.PlusOneModule_PlusOneButtonFactory;
import com.tools.screenshot.plusone.PlusOneModule_PlusOneManagerFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_CanRecordFactory;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.triggers.TriggersModule_HideNotificationIconPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationPreferenceFactory;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.ui.billing.BillingActivity;
import com.tools.screenshot.ui.billing.BillingActivity_MembersInjector;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.billing.BillingModule_SkuFactory;
import com.tools.screenshot.ui.billing.GoPremiumActivity;
import com.tools.screenshot.ui.billing.GoPremiumActivity_MembersInjector;
import com.tools.screenshot.ui.common.SaveImageDialog;
import com.tools.screenshot.ui.common.SaveImageDialogPresenter;
import com.tools.screenshot.ui.common.SaveImageDialogPresenter_MembersInjector;
import com.tools.screenshot.ui.common.SaveImageDialog_MembersInjector;
import com.tools.screenshot.ui.dialogs.DialogsModule;
import com.tools.screenshot.ui.dialogs.DialogsModule_BuilderRateDialogFactory;
import com.tools.screenshot.ui.dialogs.DialogsModule_BuilderShareDialogFactory;
import com.tools.screenshot.ui.dialogs.DialogsModule_RateViewPresenterFactory;
import com.tools.screenshot.ui.edit.image.AbstractAutoScaleEditImageFragment;
import com.tools.screenshot.ui.edit.image.AbstractAutoScaleEditImageFragment_MembersInjector;
import com.tools.screenshot.ui.edit.image.CropFragment;
import com.tools.screenshot.ui.edit.image.CropFragment_MembersInjector;
import com.tools.screenshot.ui.edit.image.EditActivityPresenter;
import com.tools.screenshot.ui.edit.image.EditActivityPresenter_MembersInjector;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.notifications.NotificationModule_NotificationManagerFactory;
import com.tools.screenshot.ui.notifications.NotificationModule_PendingIntentProviderFactory;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.player.VideoPlayerActivityPresenter;
import com.tools.screenshot.ui.player.VideoPlayerActivityPresenter_MembersInjector;
import com.tools.screenshot.ui.promotion.OtherAppsActivity;
import com.tools.screenshot.ui.promotion.OtherAppsActivity_MembersInjector;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_AppSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_FileGeneratorFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.ui.slider.ImageSliderActivity;
import com.tools.screenshot.ui.slider.ImageSliderActivityPresenter;
import com.tools.screenshot.ui.slider.ImageSliderActivityPresenter_MembersInjector;
import com.tools.screenshot.ui.slider.ImageSliderActivity_MembersInjector;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Provider;

/**
 * Each build() call yields a separate component with its own DoubleCheck caches. Two components
 * built from one Builder share the module objects but not the cached instances made from them.
 * Fields are assigned only inside initialize.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() asks BillingModule for a processor again. It feeds
   * both isPremiumUserProvider and the BillingActivity injector.
   */
  private Provider<BillingProcessor> billingProcessorProvider;

  /**
   * Unscoped and computed from isRootedProvider, so every read goes back through SetupModule
   * instead of keeping a first answer.
   */
  private Provider<Boolean> canRecordProvider;

  /**
   * Unscoped String chosen by BillingModule from the rooted and can-record providers. A
   * BillingActivity injection reads it at that moment.
   */
  private Provider<String> skuProvider;

  private MembersInjector<BillingActivity> billingActivityMembersInjector;

  private MembersInjector<GoPremiumActivity> goPremiumActivityMembersInjector;

  private Provider<Analytics> analyticsProvider;

  private MembersInjector<SaveImageDialog> saveImageDialogMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BoolPreference> rootStatusPreferenceProvider;

  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<ISharedPreferences> preferencesProvider;

  private Provider<ScreenshotSettings> screenshotSettingsProvider;

  private Provider<SimpleDateFormat> fileNameFormatProvider;

  private Provider<VideoSettings> videoSettingsProvider;

  private Provider<FileGenerator> fileGeneratorProvider;

  private Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  /**
   * Raw Provider with no element type named here. Passing this and the other raw DAO providers
   * into typed factory methods is an unchecked conversion, which the suppression on initialize
   * silences.
   */
  private Provider fileDaoProvider;

  private Provider dbDaoProvider;

  private Provider imagesMediaStoreDaoProvider;

  private Provider<MediaScanner> mediaScannerProvider;

  private Provider bitmapDaoProvider;

  private Provider imageDaoProvider;

  private Provider videoMediaStoreDaoProvider;

  private Provider videoDaoProvider;

  /**
   * Central binding: the image and video DAOs feed it, and the commands, extras getter and action
   * handlers below all take it. Its first get() therefore builds the whole DAO chain once.
   */
  private Provider<DomainModel> domainModelProvider;

  private Provider<AsyncCommand<Bitmap, Void, Image>> saveBitmapProvider;

  private Provider<AsyncCommand<Image, Void, Boolean>> deleteImageProvider;

  private MembersInjector<SaveImageDialogPresenter> saveImageDialogPresenterMembersInjector;

  private MembersInjector<CropFragment> cropFragmentMembersInjector;

  private MembersInjector<AbstractAutoScaleEditImageFragment>
      abstractAutoScaleEditImageFragmentMembersInjector;

  private Provider<ExtrasGetter> extrasGetterProvider;

  /**
   * Unscoped, so each get() calls BillingModule again with a processor freshly taken from
   * billingProcessorProvider. Premium status is read at injection time or at each isPremiumUser()
   * call.
   */
  private Provider<Boolean> isPremiumUserProvider;

  private Provider<IntentProvider> intentProvider;

  private Provider<IntentFactory> intentFactoryProvider;

  private Provider<AdFactory> adFactoryProvider;

  private Provider<GenericNativeAd> genericNativeAdImageSavedProvider;

  private MembersInjector<EditActivityPresenter> editActivityPresenterMembersInjector;

  /**
   * Two VideoEditor bindings of the same type, kept apart only by their distinct module factories.
   * Both are handed to VideoActionHandler.
   */
  private Provider<VideoEditor> videoEditorMp4ParserProvider;

  private Provider<VideoEditor> videoEditorMediaMuxerProvider;

  private Provider<VideoActionHandler> videoActionHandlerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<RateViewPresenter> rateViewPresenterProvider;

  private Provider<RateDialogBuilder> rateDialogBuilderProvider;

  private MembersInjector<VideoPlayerActivityPresenter> videoPlayerActivityPresenterMembersInjector;

  private MembersInjector<OtherAppsActivity> otherAppsActivityMembersInjector;

  private Provider<ImageActionHandler> imageActionHandlerProvider;

  private Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  private Provider<NotificationPreference> notificationPreferenceProvider;

  /**
   * Raw provider for the notification module's pending-intent binding. It needs Context and the
   * shared IntentFactory.
   */
  private Provider pendingIntentProvider;

  private Provider<AppSettings> appSettingsProvider;

  /**
   * Supplies ScreenshotNotificationFactory through NotificationModule_NotificationManagerFactory,
   * which takes eight providers. Its inputs are the two trigger preferences, the pending-intent
   * binding, the screenshot and app settings, and the rooted and can-record flags.
   */
  private Provider<ScreenshotNotificationFactory> screenshotNotificationFactoryProvider;

  private Provider<Command<MoveImageInput, Void, Boolean>> moveImageProvider;

  private Provider<AsyncCommand<MoveImageInput, Void, Boolean>> moveImageAsyncProvider;

  private Provider<SettingsApplier> settingsApplierProvider;

  private Provider<ClipboardManager> managerProvider;

  private Provider<ClipboardService> clipboardServiceProvider;

  private Provider<AsyncCommand<Uri, Void, Image>> loadUriProvider;

  private Provider<AsyncCommand<String, Void, List<Image>>> loadDirectoryProvider;

  private MembersInjector<ImageSliderActivityPresenter> imageSliderActivityPresenterMembersInjector;

  private MembersInjector<ImageSliderActivity> imageSliderActivityMembersInjector;

  private Provider<PlusOneButton> plusOneButtonProvider;

  private Provider<PlusOneManager> plusOneManagerProvider;

  private Provider<String> messageShareProvider;

  private Provider<ShareDialog.Builder> builderProvider;

  /**
   * Takes eleven providers, the most of any injector here, mixing cached bindings with unscoped
   * ones such as the premium and rooted flags.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<DrawerPresenter> drawerPresenterMembersInjector;

  /**
   * Private, so components come only from Builder.build(), after every module has been checked or
   * given a default.
   */
  private DaggerUIComponent(Builder builder) {
    // The assert only runs when the JVM has assertions enabled. Without them, a null builder fails
    // instead with a NullPointerException on the first module read in initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call. Callers must set applicationModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each field once, in dependency order. Every create call receives the current field
   * values, so any provider passed in must already be assigned higher up; moving a line above its
   * inputs would hand in null. No bound object is made here: factories only record their inputs,
   * and DoubleCheck defers creation until the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because the GoPremiumActivity injector below, and many later injectors, take
    // it. Cached, so every consumer shares one Analytics per component.
    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    // Injectors keep providers, not values. GoPremiumActivity only receives its Analytics when
    // inject is called on it.
    this.goPremiumActivityMembersInjector =
        GoPremiumActivity_MembersInjector.create(analyticsProvider);

    // Needs nothing but its module. bitmapDao, imageDao and videoDao all receive this one cached
    // instance.
    this.fileDaoProvider = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));

    // Cached Context from the required ApplicationModule. Nearly every Android-facing binding
    // below takes this same provider.
    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.dbDaoProvider =
        DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(builder.domainModelModule, contextProvider));

    this.imagesMediaStoreDaoProvider =
        DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));

    // One SharedPreferences shared by the root-status, screenshot-manager, settings, trigger and
    // plus-one bindings.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    // Cached BoolPreference built over the shared SharedPreferences. It is the only input to
    // isRootedProvider.
    this.rootStatusPreferenceProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));

    // Unscoped: each get() calls SetupModule again with the cached BoolPreference.
    // canRecordProvider, skuProvider, the screenshot manager and the notification factory are all
    // downstream of it.
    this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);

    // Cached. The screenshotManager() accessor and the MainActivity injector both get this same
    // instance. Its first get() pulls Context, SharedPreferences and the root flag through their
    // providers.
    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));

    // Depends on the screenshot manager. The first DomainModel request therefore also creates the
    // ScreenshotManager, through domainModel, imageDao or videoDao, mediaScanner,
    // screenshotManager, isRooted, rootStatusPreference and sharedPreferences, if nothing asked
    // for it earlier.
    this.mediaScannerProvider =
        DoubleCheck.provider(
            DomainModelModule_MediaScannerFactory.create(
                builder.domainModelModule, contextProvider, screenshotManagerProvider));

    // The ab ISharedPreferences wrapper, separate from the Android SharedPreferences above.
    // Settings, the edit fragments and the rate presenter read it.
    this.preferencesProvider =
        DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));

    // Cached ScreenshotSettings. Its consumers are bitmapDao, fileGenerator, intentFactory, the
    // notification factory and settingsApplier, so all of them see one settings object.
    this.screenshotSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_ScreenshotSettingsFactory.create(
                builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));

    // Shares the cached fileDao and screenshot settings with the bindings above.
    this.bitmapDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_BitmapDaoFactory.create(
                builder.domainModelModule, fileDaoProvider, screenshotSettingsProvider));

    // One cached SimpleDateFormat for the whole component. Its only consumer here is
    // fileGenerator.
    this.fileNameFormatProvider =
        DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));

    this.videoSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_VideoSettingsFactory.create(
                builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));

    // Combines the file-name format with both video and screenshot settings. One cached
    // FileGenerator serves imageDao, videoActionHandler and settingsApplier.
    this.fileGeneratorProvider =
        DoubleCheck.provider(
            SettingsModule_FileGeneratorFactory.create(
                builder.settingsModule,
                fileNameFormatProvider,
                videoSettingsProvider,
                screenshotSettingsProvider));

    // Takes six providers. The DAOs passed in are the same cached instances other bindings
    // receive, so, for example, imageDao and videoDao share one fileDao and one mediaScanner.
    this.imageDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_ImageDaoFactory.create(
                builder.domainModelModule,
                fileDaoProvider,
                dbDaoProvider,
                imagesMediaStoreDaoProvider,
                mediaScannerProvider,
                bitmapDaoProvider,
                fileGeneratorProvider));

    this.videoMediaStoreDaoProvider =
        DoubleCheck.provider(DomainModelModule_VideoMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));

    // SafeMediaMetadataRetriever.Factory, cached. videoDao and the VideoPlayerActivityPresenter
    // injector both receive this same provider.
    this.factoryProvider =
        DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));

    // Mirrors imageDao for video, reusing fileDao and mediaScanner, with its own media-store DAO
    // and the retriever factory.
    this.videoDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_VideoDaoFactory.create(
                builder.domainModelModule,
                fileDaoProvider,
                videoMediaStoreDaoProvider,
                mediaScannerProvider,
                factoryProvider));

    // Combines only the image and video DAOs. Everything else that needs storage reaches it
    // through this provider.
    this.domainModelProvider =
        DoubleCheck.provider(
            DomainModelModule_DomainModelFactory.create(
                builder.domainModelModule, imageDaoProvider, videoDaoProvider));

    // Save and delete commands are cached, so SaveImageDialogPresenter and EditActivityPresenter
    // share one delete command instance.
    this.saveBitmapProvider =
        DoubleCheck.provider(CommandsModule_SaveBitmapFactory.create(builder.commandsModule, domainModelProvider));

    this.deleteImageProvider =
        DoubleCheck.provider(CommandsModule_DeleteImageFactory.create(builder.commandsModule, domainModelProvider));

    this.saveImageDialogPresenterMembersInjector =
        SaveImageDialogPresenter_MembersInjector.create(saveBitmapProvider, deleteImageProvider);

    // Unscoped, and it needs only BillingModule and Context. See the field note on repeated get()
    // calls.
    this.billingProcessorProvider =
        BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);

    // Derived solely from the rooted flag. It must be assigned before skuProvider, the
    // notification factory and the drawer injector, all of which take it.
    this.canRecordProvider = SetupModule_CanRecordFactory.create(builder.setupModule, isRootedProvider);

    // Takes both the rooted and can-record providers. Both must already be assigned above this
    // line.
    this.skuProvider =
        BillingModule_SkuFactory.create(builder.billingModule, isRootedProvider, canRecordProvider);

    this.billingActivityMembersInjector =
        BillingActivity_MembersInjector.create(billingProcessorProvider, analyticsProvider, skuProvider);

    // The abstract fragment's injector covers its own injected members, Analytics and
    // ISharedPreferences. CropFragment has a separate injector below that supplies only Analytics.
    this.abstractAutoScaleEditImageFragmentMembersInjector =
        AbstractAutoScaleEditImageFragment_MembersInjector.create(
            analyticsProvider, preferencesProvider);

    // Cached and built on the domain model. It is shared by the EditActivityPresenter,
    // MainActivity and ImageSliderActivity injectors.
    this.extrasGetterProvider =
        DoubleCheck.provider(
            NavigationModule_ExtrasGetterFactory.create(builder.navigationModule, domainModelProvider));

    // Must follow billingProcessorProvider, its only provider input. Read by intentFactory, the
    // native-ad binding, three injectors and the isPremiumUser() accessor.
    this.isPremiumUserProvider =
        BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);

    // The ab IntentProvider binding, separate from pendingIntentProvider. It is used by
    // intentFactory, the rate dialog builder and two injectors.
    this.intentProvider =
        DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));

    // Among the most shared bindings: navigator, pendingIntent and settingsApplier take it, as do
    // five injectors. Its inputs are Context, the premium flag, screenshot settings and
    // IntentProvider.
    this.intentFactoryProvider =
        DoubleCheck.provider(
            NavigationModule_IntentFactoryFactory.create(
                builder.navigationModule,
                contextProvider,
                isPremiumUserProvider,
                screenshotSettingsProvider,
                intentProvider));

    this.adFactoryProvider =
        DoubleCheck.provider(ApplicationModule_AdFactoryFactory.create(builder.applicationModule, contextProvider));

    // Unscoped: each get() asks ApplicationModule again with the current premium provider and the
    // cached AdFactory. EditActivityPresenter is its only consumer here.
    this.genericNativeAdImageSavedProvider =
        ApplicationModule_GenericNativeAdImageSavedFactory.create(
            builder.applicationModule, isPremiumUserProvider, adFactoryProvider);

    // Six providers, among them the delete command shared with SaveImageDialogPresenter and the
    // unscoped native-ad binding.
    this.editActivityPresenterMembersInjector =
        EditActivityPresenter_MembersInjector.create(
            extrasGetterProvider,
            domainModelProvider,
            intentFactoryProvider,
            analyticsProvider,
            deleteImageProvider,
            genericNativeAdImageSavedProvider);

    this.cropFragmentMembersInjector = CropFragment_MembersInjector.create(analyticsProvider);

    this.videoEditorMp4ParserProvider =
        DoubleCheck.provider(VideoEditingModule_VideoEditorMp4ParserFactory.create(builder.videoEditingModule));

    this.videoEditorMediaMuxerProvider =
        DoubleCheck.provider(VideoEditingModule_VideoEditorMediaMuxerFactory.create(builder.videoEditingModule));

    // Cached and also returned by videoActionHandler(). It combines the domain model, both video
    // editors and the file generator.
    this.videoActionHandlerProvider =
        DoubleCheck.provider(
            HelperModule_VideoActionHandlerFactory.create(
                builder.helperModule,
                domainModelProvider,
                videoEditorMp4ParserProvider,
                videoEditorMediaMuxerProvider,
                fileGeneratorProvider));

    // Cached Navigator that depends only on IntentFactory. VideoPlayerActivityPresenter and
    // ImageSliderActivityPresenter share it.
    this.navigatorProvider =
        DoubleCheck.provider(NavigationModule_NavigatorFactory.create(builder.navigationModule, intentFactoryProvider));

    // Cached. The rate dialog builder, MainActivity and SaveImageDialog therefore all see one
    // RateViewPresenter.
    this.rateViewPresenterProvider =
        DoubleCheck.provider(DialogsModule_RateViewPresenterFactory.create(builder.dialogsModule, preferencesProvider));

    // Unscoped, so each get() yields whatever DialogsModule builds from the shared presenter,
    // IntentProvider and Analytics.
    this.rateDialogBuilderProvider =
        DialogsModule_BuilderRateDialogFactory.create(
            builder.dialogsModule, rateViewPresenterProvider, intentProvider, analyticsProvider);

    // Receives the retriever factory directly as well as through the video DAO chain.
    this.videoPlayerActivityPresenterMembersInjector =
        VideoPlayerActivityPresenter_MembersInjector.create(
            analyticsProvider,
            videoActionHandlerProvider,
            domainModelProvider,
            navigatorProvider,
            rateDialogBuilderProvider,
            factoryProvider);

    // Cached and exposed through imageActionHandler(). Its only input is the domain model.
    this.imageActionHandlerProvider =
        DoubleCheck.provider(HelperModule_ImageActionHandlerFactory.create(builder.helperModule, domainModelProvider));

    this.hideNotificationIconPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_HideNotificationIconPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.notificationPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_NotificationPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    // Must come before the notification factory, which takes it along with both trigger
    // preferences assigned just above.
    this.pendingIntentProvider =
        DoubleCheck.provider(
            NotificationModule_PendingIntentProviderFactory.create(
                builder.notificationModule, contextProvider, intentFactoryProvider));

    // AppSettings uses the same three inputs as the screenshot and video settings: Context,
    // SharedPreferences and ISharedPreferences.
    this.appSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_AppSettingsFactory.create(
                builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));

    this.screenshotNotificationFactoryProvider =
        DoubleCheck.provider(
            NotificationModule_NotificationManagerFactory.create(
                builder.notificationModule,
                contextProvider,
                hideNotificationIconPreferenceProvider,
                notificationPreferenceProvider,
                pendingIntentProvider,
                screenshotSettingsProvider,
                appSettingsProvider,
                isRootedProvider,
                canRecordProvider));

    // The cached synchronous move command over the domain model. The async variant below is built
    // from this provider, not from the domain model.
    this.moveImageProvider =
        DoubleCheck.provider(CommandsModule_MoveImageFactory.create(builder.commandsModule, domainModelProvider));

    this.moveImageAsyncProvider =
        DoubleCheck.provider(CommandsModule_MoveImageAsyncFactory.create(builder.commandsModule, moveImageProvider));

    // Unscoped, with six providers, including the notification factory and the async move command.
    // Every get() therefore asks HelperModule for a new applier over those shared pieces.
    this.settingsApplierProvider =
        HelperModule_SettingsApplierFactory.create(
            builder.helperModule,
            contextProvider,
            fileGeneratorProvider,
            screenshotSettingsProvider,
            screenshotNotificationFactoryProvider,
            intentFactoryProvider,
            moveImageAsyncProvider);

    this.managerProvider =
        DoubleCheck.provider(ClipboardModule_ManagerFactory.create(builder.clipboardModule, contextProvider));

    // The clipboard service is cached over the cached ClipboardManager.
    // ImageSliderActivityPresenter is its only consumer.
    this.clipboardServiceProvider =
        DoubleCheck.provider(
            ClipboardModule_ClipboardServiceFactory.create(builder.clipboardModule, managerProvider));

    // Load-by-URI and load-by-directory commands are cached over the domain model. Only the image
    // slider presenter takes them.
    this.loadUriProvider =
        DoubleCheck.provider(CommandsModule_LoadUriFactory.create(builder.commandsModule, domainModelProvider));

    this.loadDirectoryProvider =
        DoubleCheck.provider(CommandsModule_LoadDirectoryFactory.create(builder.commandsModule, domainModelProvider));

    // Ten providers. It is the only consumer of the clipboard service, the load commands and
    // settingsApplier.
    this.imageSliderActivityPresenterMembersInjector =
        ImageSliderActivityPresenter_MembersInjector.create(
            domainModelProvider,
            isPremiumUserProvider,
            imageActionHandlerProvider,
            analyticsProvider,
            settingsApplierProvider,
            intentFactoryProvider,
            navigatorProvider,
            clipboardServiceProvider,
            loadUriProvider,
            loadDirectoryProvider);

    // Both plus-one bindings are unscoped, so each PlusOneManager request obtains a button from
    // PlusOneModule again.
    this.plusOneButtonProvider = PlusOneModule_PlusOneButtonFactory.create(builder.plusOneModule);

    this.plusOneManagerProvider =
        PlusOneModule_PlusOneManagerFactory.create(
            builder.plusOneModule, plusOneButtonProvider, sharedPreferencesProvider);

    // The cached share message is handed both to the share dialog builder and directly to
    // MainActivity.
    this.messageShareProvider =
        DoubleCheck.provider(ApplicationModule_MessageShareFactory.create(builder.applicationModule));

    // Unscoped ShareDialog.Builder taking Context and the share message. MainActivity is its only
    // consumer.
    this.builderProvider = DialogsModule_BuilderShareDialogFactory.create(
            builder.dialogsModule, contextProvider, messageShareProvider);

    // Must be last among its inputs; every one of the eleven providers passed in is assigned
    // above.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            isPremiumUserProvider,
            isRootedProvider,
            screenshotManagerProvider,
            analyticsProvider,
            plusOneManagerProvider,
            builderProvider,
            rateDialogBuilderProvider,
            rateViewPresenterProvider,
            extrasGetterProvider,
            messageShareProvider,
            intentFactoryProvider);

    // Only the premium and can-record flags, both unscoped, so the drawer gets values current at
    // injection time.
    this.drawerPresenterMembersInjector =
        DrawerPresenter_MembersInjector.create(isPremiumUserProvider, canRecordProvider);

    this.imageSliderActivityMembersInjector =
        ImageSliderActivity_MembersInjector.create(
            extrasGetterProvider, intentFactoryProvider, analyticsProvider);

    this.otherAppsActivityMembersInjector =
        OtherAppsActivity_MembersInjector.create(intentProvider, analyticsProvider);

    // Assigned last, but it depends only on providers set earlier, so its place in the order is
    // otherwise free.
    this.saveImageDialogMembersInjector =
        SaveImageDialog_MembersInjector.create(
            intentFactoryProvider, intentProvider, rateViewPresenterProvider, analyticsProvider);
  }

  @Override
  public void inject(BillingActivity billingActivity) {
    // Sets BillingActivity's injected members from the providers captured in initialize. Processor
    // and SKU are unscoped, so a second inject call on an activity obtains them anew.
    billingActivityMembersInjector.injectMembers(billingActivity);
  }

  @Override
  public void inject(GoPremiumActivity goPremiumActivity) {
    goPremiumActivityMembersInjector.injectMembers(goPremiumActivity);
  }

  @Override
  public void inject(SaveImageDialog saveImageDialog) {
    // Each inject overload just forwards to its matching injector. The caller passes an instance
    // it already created, and nothing is returned.
    saveImageDialogMembersInjector.injectMembers(saveImageDialog);
  }

  @Override
  public void inject(SaveImageDialogPresenter saveImageDialogPresenter) {
    saveImageDialogPresenterMembersInjector.injectMembers(saveImageDialogPresenter);
  }

  @Override
  public void inject(CropFragment cropFragment) {
    cropFragmentMembersInjector.injectMembers(cropFragment);
  }

  @Override
  public void inject(AbstractAutoScaleEditImageFragment abstractAutoScaleEditImageFragment) {
    abstractAutoScaleEditImageFragmentMembersInjector.injectMembers(abstractAutoScaleEditImageFragment);
  }

  @Override
  public void inject(EditActivityPresenter editActivityPresenter) {
    editActivityPresenterMembersInjector.injectMembers(editActivityPresenter);
  }

  @Override
  public void inject(VideoPlayerActivityPresenter videoPlayerActivityPresenter) {
    videoPlayerActivityPresenterMembersInjector.injectMembers(videoPlayerActivityPresenter);
  }

  @Override
  public void inject(OtherAppsActivity otherAppsActivity) {
    otherAppsActivityMembersInjector.injectMembers(otherAppsActivity);
  }

  @Override
  public void inject(ImageSliderActivity imageSliderActivity) {
    imageSliderActivityMembersInjector.injectMembers(imageSliderActivity);
  }

  @Override
  public void inject(ImageSliderActivityPresenter imageSliderActivityPresenter) {
    imageSliderActivityPresenterMembersInjector.injectMembers(imageSliderActivityPresenter);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Fills MainActivity's eleven members. The cached ones, such as the screenshot manager and
    // Analytics, are the same objects the accessors return.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(DrawerPresenter drawerPresenter) {
    drawerPresenterMembersInjector.injectMembers(drawerPresenter);
  }

  @Override
  public boolean isPremiumUser() {
    // Auto-unboxes the Boolean from BillingModule, so a null from the module would throw a
    // NullPointerException here. Because the provider is unscoped, each call reads premium status
    // again.
    return isPremiumUserProvider.get();
  }

  @Override
  public Analytics analytics() {
    // Cached binding: every call returns the same Analytics that the injectors received.
    return analyticsProvider.get();
  }

  @Override
  public ImageActionHandler imageActionHandler() {
    return imageActionHandlerProvider.get();
  }

  @Override
  public ScreenshotManager screenshotManager() {
    // Returns the same cached ScreenshotManager injected into MainActivity. The first call may
    // build it and its root-status chain.
    return screenshotManagerProvider.get();
  }

  @Override
  public VideoActionHandler videoActionHandler() {
    return videoActionHandlerProvider.get();
  }

  /**
   * Mutable holder for the sixteen modules. Setters may be called in any order and repeated; the
   * last value wins.
   */
  public static final class Builder {
    private BillingModule billingModule;

    private SetupModule setupModule;

    private AnalyticsModule analyticsModule;

    private ApplicationModule applicationModule;

    private SettingsModule settingsModule;

    private CommandsModule commandsModule;

    private DomainModelModule domainModelModule;

    private NavigationModule navigationModule;

    private VideoEditingModule videoEditingModule;

    private HelperModule helperModule;

    private DialogsModule dialogsModule;

    private TriggersModule triggersModule;

    private NotificationModule notificationModule;

    private ClipboardModule clipboardModule;

    private PlusOneModule plusOneModule;

    private ScreenshotManagerModule screenshotManagerModule;

    /**
     * Private, so a Builder is obtained only through DaggerUIComponent.builder().
     */
    private Builder() {}

    /**
     * Fills in a default for any module that was not set, except ApplicationModule, then builds
     * the component. Calling build() again makes a second component that shares the same module
     * objects.
     */
    public UIComponent build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      // ApplicationModule has no default here. Without it, build() throws an IllegalStateException
      // whose message is the class's canonical name followed by " must be set". The analytics and
      // domain-model defaults assigned just before stay on the builder even when this throws.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (commandsModule == null) {
        this.commandsModule = new CommandsModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (videoEditingModule == null) {
        this.videoEditingModule = new VideoEditingModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      if (dialogsModule == null) {
        this.dialogsModule = new DialogsModule();
      }
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (clipboardModule == null) {
        this.clipboardModule = new ClipboardModule();
      }
      if (plusOneModule == null) {
        this.plusOneModule = new PlusOneModule();
      }
      // Every module field is non-null at this point, which initialize relies on when passing them
      // to factories.
      return new DaggerUIComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, which throws a
     * NullPointerException, and returns this for chaining.
     */
    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }

    public Builder plusOneModule(PlusOneModule plusOneModule) {
      this.plusOneModule = Preconditions.checkNotNull(plusOneModule);
      return this;
    }

    public Builder clipboardModule(ClipboardModule clipboardModule) {
      this.clipboardModule = Preconditions.checkNotNull(clipboardModule);
      return this;
    }

    public Builder triggersModule(TriggersModule triggersModule) {
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }

    public Builder dialogsModule(DialogsModule dialogsModule) {
      this.dialogsModule = Preconditions.checkNotNull(dialogsModule);
      return this;
    }

    public Builder setupModule(SetupModule setupModule) {
      this.setupModule = Preconditions.checkNotNull(setupModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder videoEditingModule(VideoEditingModule videoEditingModule) {
      this.videoEditingModule = Preconditions.checkNotNull(videoEditingModule);
      return this;
    }

    public Builder commandsModule(CommandsModule commandsModule) {
      this.commandsModule = Preconditions.checkNotNull(commandsModule);
      return this;
    }

    public Builder domainModelModule(DomainModelModule domainModelModule) {
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * The one setter that must be called before build(). Every Context, SharedPreferences and
     * IntentProvider binding comes from this module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
