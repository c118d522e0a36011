/*
 * Builds the object graph for ScreenshotTriggersService and fills that service's fields. A Builder
 * collects fourteen modules: ApplicationModule and ScreenshotModule are required, and the other
 * twelve get no-argument instances. initialize then creates one Provider per dependency. Each
 * factory is handed the Providers it needs, so the assignments run from SharedPreferences and
 * Context up to the service injector. Providers wrapped in DoubleCheck build their object on first
 * use and keep it for the life of this component. The others ask their module again on every
 * request. inject is the only entry point after building.
 */
package com.tools.screenshot.screenshot;

import ab.ads.AdFactory;
import ab.commands.AsyncCommand;
import ab.commands.Command;
import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_AdFactoryFactory;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_FactoryFactory;
import com.tools.screenshot.application.ApplicationModule_FileNameFormatFactory;
import com.tools.screenshot.application.ApplicationModule_IntentProviderFactory;
import com.tools.screenshot.application.ApplicationModule_PreferencesFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.CommandsModule_MoveImageAsyncFactory;
import com.tools.screenshot.commands.CommandsModule_MoveImageFactory;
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
import com.tools.screenshot.domainmodel.MediaScanner;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_SettingsApplierFactory;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_MediaProjectionScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_RootedDevicedScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_ScreenshoterFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_CanRecordFactory;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.triggers.TriggersModule_ButtonsComboPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_HideNotificationIconPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OnOverlayClickPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OnShakePreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayButtonOpacityPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayButtonPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayButtonSizePreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_ShakeForcePreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_ShakePreferenceFactory;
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
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.notifications.NotificationModule_NotificationManagerFactory;
import com.tools.screenshot.ui.notifications.NotificationModule_NotificationProviderFactory;
import com.tools.screenshot.ui.notifications.NotificationModule_PendingIntentProviderFactory;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_AppSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_FileGeneratorFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class DaggerScreenshotComponent implements ScreenshotComponent {
  /**
   * Every preference object below is built from this one cached SharedPreferences, as are
   * videoSettings, screenshotSettings, appSettings and screenshotManager.
   */
  private Provider<SharedPreferences> sharedPreferences;

  private Provider<BoolPreference> rootStatusPreference;

  /**
   * Not wrapped in DoubleCheck, so SetupModule is asked again on each get(). shakeTrigger,
   * screenshotManager, notificationManager, screenshoter, triggerOverlayManager and canRecord all
   * take this provider.
   */
  private Provider<Boolean> isRooted;

  private Provider<OnShakePreference> onShakePreference;

  private Provider<ShakeForcePreference> shakeForcePreference;

  private Provider<ShakePreference> shakePreference;

  private Provider<ShakeTrigger> shakeTrigger;

  private Provider<SimpleDateFormat> fileNameFormat;

  private Provider<Context> context;

  private Provider<ISharedPreferences> preferences;

  private Provider<VideoSettings> videoSettings;

  private Provider<ScreenshotSettings> screenshotSettings;

  private Provider<FileGenerator> fileGenerator;

  private Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoter;

  /**
   * fileDao, dbDao, imagesMediaStoreDao, bitmapDao, imageDao, videoMediaStoreDao, videoDao and
   * pendingIntentProvider are raw Providers with no type argument. The unchecked warnings this
   * causes are suppressed on initialize.
   */
  private Provider fileDao;

  private Provider dbDao;

  private Provider imagesMediaStoreDao;

  private Provider<ScreenshotManager> screenshotManager;

  private Provider<MediaScanner> mediaScanner;

  private Provider bitmapDao;

  private Provider imageDao;

  private Provider videoMediaStoreDao;

  /**
   * Supplies SafeMediaMetadataRetriever.Factory to videoDao and to nothing else in this component.
   */
  private Provider<SafeMediaMetadataRetriever.Factory> factory;

  private Provider videoDao;

  private Provider<DomainModel> domainModel;

  private Provider<HideNotificationIconPreference> hideNotificationIconPreference;

  private Provider<NotificationPreference> notificationPreference;

  /**
   * Neither billingProcessor nor isPremiumUser is cached, so the component keeps no
   * BillingProcessor or premium flag and each request goes back to BillingModule.
   */
  private Provider<BillingProcessor> billingProcessor;

  private Provider<Boolean> isPremiumUser;

  private Provider<IntentProvider> intentProvider;

  private Provider<IntentFactory> intentFactory;

  private Provider pendingIntentProvider;

  private Provider<AppSettings> appSettings;

  private Provider<Boolean> canRecord;

  /**
   * Holds a ScreenshotNotificationFactory whatever the field name says. It is cached and shared by
   * mediaProjectionScreenshoter, settingsApplier and notificationHandler.
   */
  private Provider<ScreenshotNotificationFactory> notificationManager;

  private Provider<Analytics> analytics;

  private Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoter;

  private Provider<Screenshoter> screenshoter;

  private Provider<ButtonsComboPreference> buttonsComboPreference;

  private Provider<LatestScreenshotObserver> latestScreenshotObserver;

  private Provider<Command<MoveImageInput, Void, Boolean>> moveImageCommand;

  private Provider<AsyncCommand<MoveImageInput, Void, Boolean>> moveImageAsyncCommand;

  private Provider<SettingsApplier> settingsApplier;

  private Provider<ScreenOnOffReceiver> screenOnOffReceiver;

  private Provider<MiscNotificationFactory> notificationProvider;

  private Provider<OverlayButtonPreference> overlayButtonPreference;

  private Provider<OverlayButtonSizePreference> overlayButtonSizePreference;

  private Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreference;

  private Provider<OnOverlayClickPreference> onOverlayClickPreference;

  private Provider<AdFactory> adFactory;

  private Provider<TriggerOverlayManager> triggerOverlayManager;

  private Provider<NotificationHandler> notificationHandler;

  /**
   * Captures the ten service-facing providers and writes them into a ScreenshotTriggersService
   * each time inject is called.
   */
  private MembersInjector<ScreenshotTriggersService> screenshotTriggersServiceMembersInjector;

  /**
   * Only Builder.build() calls this, after filling every module field, so initialize can read them
   * without null checks. The assert runs only when assertions are enabled.
   */
  private DaggerScreenshotComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set at least applicationModule and screenshotModule on the returned Builder
   * before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each factory receives the Provider fields it needs
   * at the moment it is created, so moving an assignment below one of its consumers would hand
   * that consumer a null provider. Nothing is constructed here: DoubleCheck providers build lazily
   * on their first get(), and later calls return the same instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Root of the preference chain. It must be assigned before the root status, shake,
    // notification, buttons combo and overlay preferences, the three settings objects and
    // screenshotManager.
    this.sharedPreferences =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    this.rootStatusPreference =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, sharedPreferences));

    // Left unwrapped so each get() calls SetupModule again with the cached rootStatusPreference
    // rather than keeping the first answer.
    this.isRooted =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreference);

    this.onShakePreference =
        DoubleCheck.provider(
            TriggersModule_OnShakePreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    this.shakeForcePreference =
        DoubleCheck.provider(
            TriggersModule_ShakeForcePreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    this.shakePreference =
        DoubleCheck.provider(
            TriggersModule_ShakePreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    // Unscoped: every get() asks ScreenshotModule again, passing isRooted and the three shake
    // preferences assigned just above.
    this.shakeTrigger =
        ScreenshotModule_ShakeTriggerFactory.create(
            builder.screenshotModule,
            isRooted,
            onShakePreference,
            shakeForcePreference,
            shakePreference);

    this.fileNameFormat =
        DoubleCheck.provider(
            ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));

    // One cached Context feeds the settings, DAO, media scanner, manager, billing, navigation,
    // notification, ad, screenshoter and settingsApplier providers below.
    this.context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.preferences =
        DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));

    // videoSettings and screenshotSettings both take context, sharedPreferences and the
    // ISharedPreferences provider, so all three are assigned first.
    this.videoSettings =
        DoubleCheck.provider(
            SettingsModule_VideoSettingsFactory.create(
                builder.settingsModule, context, sharedPreferences, preferences));

    this.screenshotSettings =
        DoubleCheck.provider(
            SettingsModule_ScreenshotSettingsFactory.create(
                builder.settingsModule, context, sharedPreferences, preferences));

    // Combines the file name format with both settings objects. The cached instance is shared by
    // rootedDevicedScreenshoter, imageDao, mediaProjectionScreenshoter and settingsApplier.
    this.fileGenerator =
        DoubleCheck.provider(
            SettingsModule_FileGeneratorFactory.create(
                builder.settingsModule, fileNameFormat, videoSettings, screenshotSettings));

    this.rootedDevicedScreenshoter =
        DoubleCheck.provider(
            ScreenshoterModule_RootedDevicedScreenshoterFactory.create(
                builder.screenshoterModule, fileGenerator));

    this.fileDao =
        DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));

    this.dbDao =
        DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(builder.domainModelModule, context));

    this.imagesMediaStoreDao =
        DoubleCheck.provider(
            DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, context));

    // Assigned before mediaScanner, which depends on it. The same cached instance is also injected
    // directly into the service.
    this.screenshotManager =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule, context, sharedPreferences, isRooted));

    this.mediaScanner =
        DoubleCheck.provider(
            DomainModelModule_MediaScannerFactory.create(
                builder.domainModelModule, context, screenshotManager));

    this.bitmapDao =
        DoubleCheck.provider(
            DomainModelModule_BitmapDaoFactory.create(
                builder.domainModelModule, fileDao, screenshotSettings));

    // imageDao takes six providers, so fileDao, dbDao, imagesMediaStoreDao, mediaScanner,
    // bitmapDao and fileGenerator must all be assigned above it. fileDao is the same cached
    // instance that bitmapDao and videoDao use.
    this.imageDao =
        DoubleCheck.provider(
            DomainModelModule_ImageDaoFactory.create(
                builder.domainModelModule,
                fileDao,
                dbDao,
                imagesMediaStoreDao,
                mediaScanner,
                bitmapDao,
                fileGenerator));

    this.videoMediaStoreDao =
        DoubleCheck.provider(
            DomainModelModule_VideoMediaStoreDaoFactory.create(builder.domainModelModule, context));

    this.factory =
        DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));

    // Shares fileDao and mediaScanner with imageDao and adds the video media store DAO and the
    // metadata retriever factory.
    this.videoDao =
        DoubleCheck.provider(
            DomainModelModule_VideoDaoFactory.create(
                builder.domainModelModule,
                fileDao,
                videoMediaStoreDao,
                mediaScanner,
                factory));

    // Joins the image and video DAOs into one cached DomainModel. mediaProjectionScreenshoter,
    // latestScreenshotObserver and moveImageCommand all receive this same provider.
    this.domainModel =
        DoubleCheck.provider(
            DomainModelModule_DomainModelFactory.create(
                builder.domainModelModule, imageDao, videoDao));

    this.hideNotificationIconPreference =
        DoubleCheck.provider(
            TriggersModule_HideNotificationIconPreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    this.notificationPreference =
        DoubleCheck.provider(
            TriggersModule_NotificationPreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    // The component caches neither the processor nor the premium flag, so each request for them is
    // answered by BillingModule again.
    this.billingProcessor =
        BillingModule_BillingProcessorFactory.create(builder.billingModule, context);

    this.isPremiumUser =
        BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessor);

    this.intentProvider =
        DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));

    // Cached, although its isPremiumUser input is not. Both pendingIntentProvider and
    // settingsApplier depend on it, so it must come before them.
    this.intentFactory =
        DoubleCheck.provider(
            NavigationModule_IntentFactoryFactory.create(
                builder.navigationModule, context, isPremiumUser, screenshotSettings, intentProvider));

    // Used by both notificationManager and notificationProvider, which therefore share one cached
    // instance.
    this.pendingIntentProvider =
        DoubleCheck.provider(
            NotificationModule_PendingIntentProviderFactory.create(
                builder.notificationModule, context, intentFactory));

    this.appSettings =
        DoubleCheck.provider(
            SettingsModule_AppSettingsFactory.create(
                builder.settingsModule, context, sharedPreferences, preferences));

    // Depends only on isRooted and, like it, is evaluated again on each get(). notificationManager
    // and triggerOverlayManager take it.
    this.canRecord = SetupModule_CanRecordFactory.create(builder.setupModule, isRooted);

    // Takes eight providers, among them the two notification preferences, pendingIntentProvider,
    // appSettings, isRooted and canRecord. appSettings and canRecord are therefore assigned just
    // before it.
    this.notificationManager =
        DoubleCheck.provider(
            NotificationModule_NotificationManagerFactory.create(
                builder.notificationModule,
                context,
                hideNotificationIconPreference,
                notificationPreference,
                pendingIntentProvider,
                screenshotSettings,
                appSettings,
                isRooted,
                canRecord));

    this.analytics =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    // Depends on domainModel, fileGenerator, notificationManager and analytics, so analytics must
    // be assigned before this line.
    this.mediaProjectionScreenshoter =
        DoubleCheck.provider(
            ScreenshoterModule_MediaProjectionScreenshoterFactory.create(
                builder.screenshoterModule,
                context,
                domainModel,
                fileGenerator,
                notificationManager,
                analytics));

    // Unscoped: ScreenshoterModule is consulted on each get() with isRooted and the two cached
    // screenshoter providers, so nothing is fixed at the first request.
    this.screenshoter =
        ScreenshoterModule_ScreenshoterFactory.create(
            builder.screenshoterModule,
            isRooted,
            rootedDevicedScreenshoter,
            mediaProjectionScreenshoter);

    this.buttonsComboPreference =
        DoubleCheck.provider(
            TriggersModule_ButtonsComboPreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    // Unscoped, so each get() goes through ScreenshotModule.latestScreenshotObserver with the
    // cached buttons combo preference and domain model.
    this.latestScreenshotObserver =
        ScreenshotModule_LatestScreenshotObserverFactory.create(
            builder.screenshotModule, buttonsComboPreference, domainModel);

    // The cached command is passed only to moveImageAsyncCommand, which settingsApplier in turn
    // receives.
    this.moveImageCommand =
        DoubleCheck.provider(CommandsModule_MoveImageFactory.create(builder.commandsModule, domainModel));

    this.moveImageAsyncCommand =
        DoubleCheck.provider(
            CommandsModule_MoveImageAsyncFactory.create(builder.commandsModule, moveImageCommand));

    // Unscoped and built from six providers. It is the only consumer of moveImageAsyncCommand.
    this.settingsApplier =
        HelperModule_SettingsApplierFactory.create(
            builder.helperModule,
            context,
            fileGenerator,
            screenshotSettings,
            notificationManager,
            intentFactory,
            moveImageAsyncCommand);

    // Unscoped and depends only on appSettings.
    this.screenOnOffReceiver =
        ScreenshotModule_ScreenOnOffReceiverFactory.create(builder.screenshotModule, appSettings);

    // This MiscNotificationFactory, like adFactory below, is consumed only by
    // triggerOverlayManager.
    this.notificationProvider =
        DoubleCheck.provider(
            NotificationModule_NotificationProviderFactory.create(
                builder.notificationModule, context, pendingIntentProvider));

    this.overlayButtonPreference =
        DoubleCheck.provider(
            TriggersModule_OverlayButtonPreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    this.overlayButtonSizePreference =
        DoubleCheck.provider(
            TriggersModule_OverlayButtonSizePreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    this.overlayButtonOpacityPreference =
        DoubleCheck.provider(
            TriggersModule_OverlayButtonOpacityPreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    this.onOverlayClickPreference =
        DoubleCheck.provider(
            TriggersModule_OnOverlayClickPreferenceFactory.create(
                builder.triggersModule, sharedPreferences));

    this.adFactory =
        DoubleCheck.provider(ApplicationModule_AdFactoryFactory.create(builder.applicationModule, context));

    // Unscoped and the widest consumer here, with nine providers. Among them are the four overlay
    // preferences assigned just above, adFactory and canRecord.
    this.triggerOverlayManager =
        ScreenshotModule_TriggerOverlayManagerFactory.create(
            builder.screenshotModule,
            notificationProvider,
            isRooted,
            overlayButtonPreference,
            overlayButtonSizePreference,
            overlayButtonOpacityPreference,
            onOverlayClickPreference,
            appSettings,
            adFactory,
            canRecord);

    this.notificationHandler =
        ScreenshotModule_NotificationHandlerFactory.create(
            builder.screenshotModule, notificationManager);

    // Must stay last because the injector captures all ten provider fields at creation time. The
    // arguments are positional, so their order matters.
    this.screenshotTriggersServiceMembersInjector =
        ScreenshotTriggersService_MembersInjector.create(
            shakeTrigger,
            screenshoter,
            latestScreenshotObserver,
            settingsApplier,
            screenshotSettings,
            screenshotManager,
            analytics,
            screenOnOffReceiver,
            triggerOverlayManager,
            notificationHandler);
  }

  /**
   * Injects members into the supplied service.
   */
  @Override
  public final void inject(ScreenshotTriggersService arg) {
    // Cached providers give every injected service the same instance; unscoped ones consult their
    // module again for each injection.
    screenshotTriggersServiceMembersInjector.injectMembers(arg);
  }

  /**
   * Each setter rejects null with Preconditions.checkNotNull, which throws NullPointerException,
   * and returns this for chaining. A later call to the same setter replaces the earlier module.
   */
  public static final class Builder {
    private SetupModule setupModule;
    private TriggersModule triggersModule;
    private ScreenshotModule screenshotModule;
    private SettingsModule settingsModule;
    private ScreenshoterModule screenshoterModule;
    private DomainModelModule domainModelModule;
    private ScreenshotManagerModule screenshotManagerModule;
    private BillingModule billingModule;
    private ApplicationModule applicationModule;
    private NavigationModule navigationModule;
    private NotificationModule notificationModule;
    private AnalyticsModule analyticsModule;
    private CommandsModule commandsModule;
    private HelperModule helperModule;

    private Builder() {}

    /**
     * ApplicationModule is checked first, so when both required modules are missing the exception
     * names ApplicationModule. Defaults are stored back into this Builder, so a second build()
     * reuses those module instances but still wires a separate component with its own caches.
     */
    public final ScreenshotComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      // Unlike most modules, ScreenshotModule has no default here and must be supplied through
      // screenshotModule(...).
      if (screenshotModule == null) {
        throw new IllegalStateException(ScreenshotModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (screenshoterModule == null) {
        this.screenshoterModule = new ScreenshoterModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (commandsModule == null) {
        this.commandsModule = new CommandsModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      return new DaggerScreenshotComponent(this);
    }

    public final Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this is never called.
     */
    public final Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public final Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public final Builder commandsModule(CommandsModule commandsModule) {
      this.commandsModule = Preconditions.checkNotNull(commandsModule);
      return this;
    }

    public final Builder domainModelModule(DomainModelModule domainModelModule) {
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
      return this;
    }

    public final Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public final Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public final Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public final Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this is never called.
     */
    public final Builder screenshotModule(ScreenshotModule screenshotModule) {
      this.screenshotModule = Preconditions.checkNotNull(screenshotModule);
      return this;
    }

    public final Builder screenshoterModule(ScreenshoterModule screenshoterModule) {
      this.screenshoterModule = Preconditions.checkNotNull(screenshoterModule);
      return this;
    }

    public final Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public final Builder setupModule(SetupModule setupModule) {
      this.setupModule = Preconditions.checkNotNull(setupModule);
      return this;
    }

    public final Builder triggersModule(TriggersModule triggersModule) {
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }
  }
}
