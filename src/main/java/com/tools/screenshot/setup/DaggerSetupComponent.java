/*
 * Builds and holds the object graph behind SetupComponent using Dagger's Provider and DoubleCheck
 * types. Builder collects module instances: ApplicationModule is required, and every other module
 * is created with its no-argument constructor when it is not supplied. The private constructor
 * calls initialize, which creates one Provider per binding from the module factory classes, each
 * factory receiving the providers it depends on. inject hands seven of these providers to
 * SetupActivityPresenter's members injector. Most providers are wrapped in DoubleCheck and reuse
 * their first value; isRooted, canRecord, the billing processor and premium status are not.
 */
package com.tools.screenshot.setup;

import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_FactoryFactory;
import com.tools.screenshot.application.ApplicationModule_FileNameFormatFactory;
import com.tools.screenshot.application.ApplicationModule_ImageFormatsFactory;
import com.tools.screenshot.application.ApplicationModule_IntentProviderFactory;
import com.tools.screenshot.application.ApplicationModule_PreferencesFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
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
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_MediaProjectionScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_RootedDevicedScreenshoterFactory;
import com.tools.screenshot.setup.ui.activities.LastCheckedPreference;
import com.tools.screenshot.setup.ui.activities.SetupActivityPresenter;
import com.tools.screenshot.setup.ui.activities.SetupActivityPresenter_MembersInjector;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.triggers.TriggersModule_HideNotificationIconPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationPreferenceFactory;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.notifications.NotificationModule_NotificationManagerFactory;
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

public final class DaggerSetupComponent implements SetupComponent {

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BoolPreference> rootStatusPreferenceProvider;

  private Provider<LastCheckedPreference> lastCheckedPreferenceProvider;

  private Provider<Context> contextProvider;

  /**
   * Declared without a type argument, like the other raw Provider fields; only the assignments in
   * initialize fix what it yields.
   */
  private Provider fileDaoProvider;

  private Provider dbDaoProvider;

  private Provider imagesMediaStoreDaoProvider;

  /**
   * Not wrapped in DoubleCheck, so every get goes back to the factory instead of reusing a first
   * result.
   */
  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<MediaScanner> mediaScannerProvider;

  private Provider<ISharedPreferences> preferencesProvider;

  private Provider<ScreenshotSettings> screenshotSettingsProvider;

  private Provider bitmapDaoProvider;

  private Provider<SimpleDateFormat> fileNameFormatProvider;

  private Provider<VideoSettings> videoSettingsProvider;

  private Provider<FileGenerator> fileGeneratorProvider;

  private Provider imageDaoProvider;

  private Provider videoMediaStoreDaoProvider;

  private Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  private Provider videoDaoProvider;

  private Provider<DomainModel> domainModelProvider;

  private Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  private Provider<NotificationPreference> notificationPreferenceProvider;

  private Provider<BillingProcessor> billingProcessorProvider;

  private Provider<Boolean> isPremiumUserProvider;

  private Provider<IntentProvider> intentProviderProvider;

  private Provider<IntentFactory> intentFactoryProvider;

  private Provider pendingIntentProviderProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<Boolean> canRecordProvider;

  private Provider<ScreenshotNotificationFactory> notificationManagerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider;

  private Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider;

  private Provider<String[]> imageFormatsProvider;

  /**
   * The only object inject uses; every other field exists to feed, directly or indirectly, the
   * seven providers it receives.
   */
  private MembersInjector<SetupActivityPresenter> setupActivityPresenterMembersInjector;

  private DaggerSetupComponent(Builder builder) {  
    // Assertions are checked only when enabled at runtime; build is the only caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: callers set modules on the returned Builder and then call build.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: fields start null, and each line passes providers assigned above it, so moving
   * a line above one of its inputs would hand a null provider to a factory. For example,
   * screenshotManagerProvider needs contextProvider, sharedPreferencesProvider and
   * isRootedProvider, all assigned earlier.
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck runs the factory on the first get and returns that same instance on later gets,
    // using double-checked locking; all preference providers share this single SharedPreferences.
    this.sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    this.rootStatusPreferenceProvider = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));
    this.lastCheckedPreferenceProvider = DoubleCheck.provider(SetupModule_LastCheckedPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    this.fileDaoProvider = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
    this.dbDaoProvider = DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(builder.domainModelModule, contextProvider));
    this.imagesMediaStoreDaoProvider = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
    // Unscoped, and it is passed to screenshotManager, canRecord, notificationManager and other
    // consumers as a Provider rather than as a value.
    this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
    this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));
    // The media scanner depends on the screenshot manager, so that manager is built when the
    // scanner is first requested.
    this.mediaScannerProvider = DoubleCheck.provider(DomainModelModule_MediaScannerFactory.create(builder.domainModelModule, contextProvider, screenshotManagerProvider));
    this.preferencesProvider = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));
    this.screenshotSettingsProvider = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));
    this.bitmapDaoProvider = DoubleCheck.provider(DomainModelModule_BitmapDaoFactory.create(builder.domainModelModule, fileDaoProvider, screenshotSettingsProvider));
    this.fileNameFormatProvider = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));
    this.videoSettingsProvider = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));
    this.fileGeneratorProvider = DoubleCheck.provider(SettingsModule_FileGeneratorFactory.create(builder.settingsModule, fileNameFormatProvider, videoSettingsProvider, screenshotSettingsProvider));
    // The image DAO takes six providers and is a single instance shared by domainModelProvider.
    this.imageDaoProvider = DoubleCheck.provider(DomainModelModule_ImageDaoFactory.create(builder.domainModelModule, fileDaoProvider, dbDaoProvider, imagesMediaStoreDaoProvider, mediaScannerProvider, bitmapDaoProvider, fileGeneratorProvider));
    this.videoMediaStoreDaoProvider = DoubleCheck.provider(DomainModelModule_VideoMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
    this.factoryProvider = DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));
    this.videoDaoProvider = DoubleCheck.provider(DomainModelModule_VideoDaoFactory.create(builder.domainModelModule, fileDaoProvider, videoMediaStoreDaoProvider, mediaScannerProvider, factoryProvider));
    // Combines the image and video DAOs; in turn it feeds only
    // mediaProjectionScreenshoterProvider.
    this.domainModelProvider = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, imageDaoProvider, videoDaoProvider));
    this.hideNotificationIconPreferenceProvider = DoubleCheck.provider(TriggersModule_HideNotificationIconPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.notificationPreferenceProvider = DoubleCheck.provider(TriggersModule_NotificationPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    // Not wrapped: each get of this provider calls the billing factory again with the shared
    // context.
    this.billingProcessorProvider = BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);
    // Also unscoped, and built on the unscoped billing provider rather than on a single
    // BillingProcessor.
    this.isPremiumUserProvider = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);
    this.intentProviderProvider = DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));
    // A single instance, but it receives isPremiumUserProvider itself rather than a resolved
    // Boolean.
    this.intentFactoryProvider = DoubleCheck.provider(NavigationModule_IntentFactoryFactory.create(builder.navigationModule, contextProvider, isPremiumUserProvider, screenshotSettingsProvider, intentProviderProvider));
    this.pendingIntentProviderProvider = DoubleCheck.provider(NotificationModule_PendingIntentProviderFactory.create(builder.notificationModule, contextProvider, intentFactoryProvider));
    this.appSettingsProvider = DoubleCheck.provider(SettingsModule_AppSettingsFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));
    this.canRecordProvider = SetupModule_CanRecordFactory.create(builder.setupModule, isRootedProvider);
    // Depends on nine providers, including the unscoped isRooted and canRecord ones.
    this.notificationManagerProvider = DoubleCheck.provider(NotificationModule_NotificationManagerFactory.create(builder.notificationModule, contextProvider, hideNotificationIconPreferenceProvider, notificationPreferenceProvider, pendingIntentProviderProvider, screenshotSettingsProvider, appSettingsProvider, isRootedProvider, canRecordProvider));
    this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    // Pulls in most of the graph: context, domain model, file generator, notification factory and
    // analytics.
    this.mediaProjectionScreenshoterProvider = DoubleCheck.provider(ScreenshoterModule_MediaProjectionScreenshoterFactory.create(builder.screenshoterModule, contextProvider, domainModelProvider, fileGeneratorProvider, notificationManagerProvider, analyticsProvider));
    this.rootedDevicedScreenshoterProvider = DoubleCheck.provider(ScreenshoterModule_RootedDevicedScreenshoterFactory.create(builder.screenshoterModule, fileGeneratorProvider));
    this.imageFormatsProvider = DoubleCheck.provider(ApplicationModule_ImageFormatsFactory.create(builder.applicationModule, contextProvider));
    // The seven providers given to SetupActivityPresenter. Everything else above is reached only
    // through these, for example billing via intentFactory, pendingIntentProvider and the
    // notification factory into mediaProjectionScreenshoter.
    this.setupActivityPresenterMembersInjector = SetupActivityPresenter_MembersInjector.create(rootStatusPreferenceProvider, lastCheckedPreferenceProvider, mediaProjectionScreenshoterProvider, rootedDevicedScreenshoterProvider, imageFormatsProvider, analyticsProvider, fileGeneratorProvider);
  }

  @Override
  public void inject(SetupActivityPresenter setupActivityPresenter) {  
    // Sets the presenter's injected members from providers fixed when initialize ran; the same
    // component can inject several presenters, which then share the DoubleCheck-cached instances.
    setupActivityPresenterMembersInjector.injectMembers(setupActivityPresenter);
  }

  /**
   * Module holder. Each setter rejects null and returns the builder for chaining, and a second
   * call for the same module replaces the first.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private SetupModule setupModule;
    private DomainModelModule domainModelModule;
    private ScreenshotManagerModule screenshotManagerModule;
    private SettingsModule settingsModule;
    private TriggersModule triggersModule;
    private BillingModule billingModule;
    private NavigationModule navigationModule;
    private NotificationModule notificationModule;
    private AnalyticsModule analyticsModule;
    private ScreenshoterModule screenshoterModule;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException when no ApplicationModule was given. A second build returns a
     * new component that reuses this builder's module instances but has its own DoubleCheck
     * caches.
     */
    public SetupComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Missing optional modules are filled in here and stored on the builder, so a later build
      // reuses those same default instances.
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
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
      if (screenshoterModule == null) {
        this.screenshoterModule = new ScreenshoterModule();
      }
      return new DaggerSetupComponent(this);
    }

    public Builder setupModule(SetupModule setupModule) {  
      // Preconditions.checkNotNull throws NullPointerException for a null argument, so a failed
      // call leaves the earlier value in place.
      this.setupModule = Preconditions.checkNotNull(setupModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {  
      // Setting this module is the only way to avoid build's IllegalStateException.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder domainModelModule(DomainModelModule domainModelModule) {  
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
      return this;
    }

    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {  
      this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {  
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder triggersModule(TriggersModule triggersModule) {  
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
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

    public Builder notificationModule(NotificationModule notificationModule) {  
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {  
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder screenshoterModule(ScreenshoterModule screenshoterModule) {  
      this.screenshoterModule = Preconditions.checkNotNull(screenshoterModule);
      return this;
    }
  }
}
