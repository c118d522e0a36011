/*
 * Builds the dependency graph for the browser screen and uses it to fill a BrowserPresenter. The
 * Builder collects module instances; only ApplicationModule must be supplied, and every other
 * module is created with its no-argument constructor when absent. initialize then creates one
 * provider per dependency, with each provider built after the providers it takes as inputs, and
 * ends with the presenter's members injector. inject passes the presenter to that injector, which
 * pulls prefUrl, analytics, imageActionHandler, domainModel and intentFactory from these
 * providers.
 */
package com.tools.screenshot.ui.browser;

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
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_ImageActionHandlerFactory;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.preferences.StringPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.SettingsModule;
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

@SuppressWarnings("all")
public final class DaggerBrowserComponent implements BrowserComponent {
  /**
   * Providers wrapped in DoubleCheck return one cached object per component; the few left
   * unwrapped (isRooted, billingProcessor and isPremiumUser) run their factory again on every get.
   */
  private Provider<SharedPreferences> sharedPreferences;
  private Provider<StringPreference> prefUrl;
  private Provider<Analytics> analytics;
  private Provider fileDao;
  private Provider<Context> context;
  private Provider dbDao;
  private Provider imagesMediaStoreDao;
  private Provider<BoolPreference> rootStatusPreference;
  private Provider<Boolean> isRooted;
  private Provider<ScreenshotManager> screenshotManager;
  private Provider<MediaScanner> mediaScanner;
  private Provider<ISharedPreferences> appPreferences;
  private Provider<ScreenshotSettings> screenshotSettings;
  private Provider bitmapDao;
  private Provider<SimpleDateFormat> fileNameFormat;
  private Provider<VideoSettings> videoSettings;
  private Provider<FileGenerator> fileGenerator;
  private Provider imageDao;
  private Provider videoMediaStoreDao;
  private Provider<SafeMediaMetadataRetriever.Factory> appFactory;
  private Provider videoDao;
  private Provider<DomainModel> domainModel;
  private Provider<ImageActionHandler> imageActionHandler;
  private Provider<BillingProcessor> billingProcessor;
  private Provider<Boolean> isPremiumUser;
  private Provider<IntentProvider> intentProvider;
  private Provider<IntentFactory> intentFactory;
  private MembersInjector<BrowserPresenter> presenterMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after every module field has been filled.
   */
  private DaggerBrowserComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each line reads provider fields set above it, so sharedPreferences and context
   * have to exist before the preference, DAO and settings providers that take them, and
   * domainModel before imageActionHandler. Moving a line above one of its inputs would pass a null
   * provider to that factory.
   */
  private void initialize(final Builder builder) {  
    this.sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    this.prefUrl = DoubleCheck.provider(BrowserModule_PrefUrlFactory.create(builder.browserModule, sharedPreferences));
    this.analytics = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    this.fileDao = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
    this.context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    this.dbDao = DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(builder.domainModelModule, context));
    this.imagesMediaStoreDao = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, context));
    this.rootStatusPreference = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferences));
    // Not cached, so each read of isRooted asks the root-status preference again.
    this.isRooted = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreference);
    this.screenshotManager = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, context, sharedPreferences, isRooted));
    this.mediaScanner = DoubleCheck.provider(DomainModelModule_MediaScannerFactory.create(builder.domainModelModule, context, screenshotManager));
    this.appPreferences = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));
    this.screenshotSettings = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(builder.settingsModule, context, sharedPreferences, appPreferences));
    this.bitmapDao = DoubleCheck.provider(DomainModelModule_BitmapDaoFactory.create(builder.domainModelModule, fileDao, screenshotSettings));
    this.fileNameFormat = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));
    this.videoSettings = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(builder.settingsModule, context, sharedPreferences, appPreferences));
    this.fileGenerator = DoubleCheck.provider(SettingsModule_FileGeneratorFactory.create(builder.settingsModule, fileNameFormat, videoSettings, screenshotSettings));
    // The image DAO joins six providers, which ties together storage, database, media store, media
    // scanning, bitmap handling and file-name generation.
    this.imageDao = DoubleCheck.provider(DomainModelModule_ImageDaoFactory.create(builder.domainModelModule, fileDao, dbDao, imagesMediaStoreDao, mediaScanner, bitmapDao, fileGenerator));
    this.videoMediaStoreDao = DoubleCheck.provider(DomainModelModule_VideoMediaStoreDaoFactory.create(builder.domainModelModule, context));
    this.appFactory = DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));
    this.videoDao = DoubleCheck.provider(DomainModelModule_VideoDaoFactory.create(builder.domainModelModule, fileDao, videoMediaStoreDao, mediaScanner, appFactory));
    this.domainModel = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, imageDao, videoDao));
    this.imageActionHandler = DoubleCheck.provider(HelperModule_ImageActionHandlerFactory.create(builder.helperModule, domainModel));
    // These two are left unwrapped, so every isPremiumUser get asks its factory again and the
    // billing-processor factory runs again behind it.
    this.billingProcessor = BillingModule_BillingProcessorFactory.create(builder.billingModule, context);
    this.isPremiumUser = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessor);
    this.intentProvider = DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));
    this.intentFactory = DoubleCheck.provider(NavigationModule_IntentFactoryFactory.create(builder.navigationModule, context, isPremiumUser, screenshotSettings, intentProvider));
    // The injector is built last, from the cached providers for the presenter's five fields.
    this.presenterMembersInjector = BrowserPresenter_MembersInjector.create(prefUrl, analytics, imageActionHandler, domainModel, intentFactory);
  }

  @Override
  public void inject(BrowserPresenter presenter) {  
    // Every call injects fresh references from the same providers, so cached objects are shared
    // between presenters injected by one component.
    presenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Holds the module instances, and every setter rejects null through Preconditions.checkNotNull.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private BrowserModule browserModule;
    private AnalyticsModule analyticsModule;
    private DomainModelModule domainModelModule;
    private SetupModule setupModule;
    private ScreenshotManagerModule screenshotManagerModule;
    private SettingsModule settingsModule;
    private HelperModule helperModule;
    private BillingModule billingModule;
    private NavigationModule navigationModule;
  
    private Builder() {  
    }
  
    /**
     * A missing ApplicationModule throws IllegalStateException naming that class; for example,
     * calling builder().build() with no modules set fails here, while a builder given only
     * applicationModule gets defaults for the nine other modules.
     */
    public BrowserComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (browserModule == null) {
        this.browserModule = new BrowserModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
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
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      return new DaggerBrowserComponent(this);
    }
  
    /**
     * BrowserActivity supplies this one module, built with the activity as its argument, before
     * calling build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  
    public Builder browserModule(BrowserModule browserModule) {  
      this.browserModule = Preconditions.checkNotNull(browserModule);
      return this;
    }
  
    public Builder analyticsModule(AnalyticsModule analyticsModule) {  
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  
    public Builder domainModelModule(DomainModelModule domainModelModule) {  
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
      return this;
    }
  
    public Builder setupModule(SetupModule setupModule) {  
      this.setupModule = Preconditions.checkNotNull(setupModule);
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
  }
}
