/*
 * Assembles the viewer screen's object graph. The Builder gathers modules and defaults every one
 * except ApplicationModule; the private constructor then calls initialize once to link a chain of
 * providers, and the three inject methods hand a fragment or presenter to the matching
 * MembersInjector to fill its fields. Providers wrapped in DoubleCheck give out one instance for
 * the component's lifetime, so both presenters share, for example, the same DomainModel, Analytics
 * and SortMenuPresenter. The unwrapped providers run their module method again on every request.
 */
package com.tools.screenshot.viewer;

import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.mikepenz.fastadapter.IItem;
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
import com.tools.screenshot.clipboard.ClipboardModule;
import com.tools.screenshot.clipboard.ClipboardModule_ClipboardServiceFactory;
import com.tools.screenshot.clipboard.ClipboardModule_ManagerFactory;
import com.tools.screenshot.clipboard.ClipboardService;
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
import com.tools.screenshot.editing.EditingModule;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMediaMuxerFactory;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMp4ParserFactory;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_EnterTextDialogFactory;
import com.tools.screenshot.helpers.HelperModule_ImageActionHandlerFactory;
import com.tools.screenshot.helpers.HelperModule_SortMenuPresenterVideoFactory;
import com.tools.screenshot.helpers.HelperModule_VideoActionHandlerFactory;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_ExtrasGetterFactory;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.navigation.NavigationModule_NavigatorFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_FileGeneratorFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;
import com.tools.screenshot.viewer.fragments.ImagesFragment;
import com.tools.screenshot.viewer.fragments.ImagesFragmentPresenter;
import com.tools.screenshot.viewer.fragments.ImagesFragmentPresenter_MembersInjector;
import com.tools.screenshot.viewer.fragments.ImagesFragment_MembersInjector;
import com.tools.screenshot.viewer.fragments.VideosFragmentPresenter;
import com.tools.screenshot.viewer.fragments.VideosFragmentPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class DaggerViewerComponent implements ViewerComponent {
  private Provider<Analytics> analyticsProvider;
  private Provider<Context> contextProvider;
  private Provider<BillingProcessor> billingProcessorProvider;
  /**
   * Not wrapped in DoubleCheck, so each get asks BillingModule again, using a BillingProcessor
   * from the equally unscoped billingProcessorProvider; premium status is therefore looked up anew
   * on every injection that needs it.
   */
  private Provider<Boolean> isPremiumUserProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<ISharedPreferences> preferencesProvider;
  private Provider<ScreenshotSettings> screenshotSettingsProvider;
  private Provider<IntentProvider> intentProviderProvider;
  private Provider<IntentFactory> intentFactoryProvider;
  /**
   * Holds providers rather than values, so the dependencies are fetched only when inject runs, not
   * when the component is built.
   */
  private MembersInjector<ImagesFragment> imagesFragmentMembersInjector;
  /**
   * This and the other raw Provider fields (dbDao, imagesMediaStoreDao, bitmapDao, imageDao,
   * videoMediaStoreDao, videoDao) carry no element type; this class only passes them on to other
   * factories and never reads them directly.
   */
  private Provider fileDaoProvider;
  private Provider dbDaoProvider;
  private Provider imagesMediaStoreDaoProvider;
  private Provider<BoolPreference> rootStatusPreferenceProvider;
  /**
   * Unscoped: each get runs SetupModule's method again with the single BoolPreference from
   * rootStatusPreferenceProvider.
   */
  private Provider<Boolean> isRootedProvider;
  private Provider<ScreenshotManager> screenshotManagerProvider;
  private Provider<MediaScanner> mediaScannerProvider;
  private Provider bitmapDaoProvider;
  private Provider<SimpleDateFormat> fileNameFormatProvider;
  private Provider<VideoSettings> videoSettingsProvider;
  private Provider<FileGenerator> fileGeneratorProvider;
  private Provider imageDaoProvider;
  private Provider videoMediaStoreDaoProvider;
  private Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;
  private Provider videoDaoProvider;
  private Provider<DomainModel> domainModelProvider;
  private Provider<ImageActionHandler> imageActionHandlerProvider;
  private Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<ExtrasGetter> extrasGetterProvider;
  private MembersInjector<ImagesFragmentPresenter> imagesFragmentPresenterMembersInjector;
  /**
   * Two VideoEditor implementations, the Mp4Parser one and the MediaMuxer one, both handed to the
   * video action handler factory in that order.
   */
  private Provider<VideoEditor> videoEditorMp4ParserProvider;
  private Provider<VideoEditor> videoEditorMediaMuxerProvider;
  private Provider<VideoActionHandler> videoActionHandlerProvider;
  private Provider<EnterTextDialog> enterTextDialogProvider;
  private Provider<ClipboardManager> clipboardManagerProvider;
  private Provider<ClipboardService> clipboardServiceProvider;
  private MembersInjector<VideosFragmentPresenter> videosFragmentPresenterMembersInjector;

  /**
   * Only Builder.build calls this, after every module field is filled; the assert is checked only
   * when Java assertions are enabled.
   */
  private DaggerViewerComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider objects passed to it at create time, so a
   * provider must be assigned before any later line uses it. Moving the contextProvider assignment
   * below billingProcessorProvider, for instance, would hand null to BillingModule's factory. No
   * dependency is created here; creation waits for the first get.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes: the first get runs the wrapped factory, and every later get
    // returns that same object, also across threads.
    this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    // Left unwrapped, so BillingModule's method runs again on every get, and each run receives the
    // single Context.
    this.billingProcessorProvider = BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);
    this.isPremiumUserProvider = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);
    this.sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    this.preferencesProvider = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));
    // ScreenshotSettings needs context and both preference providers, which is why those three are
    // assigned on the lines above.
    this.screenshotSettingsProvider = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));
    this.intentProviderProvider = DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));
    // Four earlier providers feed the IntentFactory; its single instance is shared by
    // ImagesFragment, the Navigator and both presenters.
    this.intentFactoryProvider = DoubleCheck.provider(NavigationModule_IntentFactoryFactory.create(builder.navigationModule, contextProvider, isPremiumUserProvider, screenshotSettingsProvider, intentProviderProvider));
    // Fills ImagesFragment with analytics, premium status, screenshot settings and the intent
    // factory, passed in the argument order ImagesFragment_MembersInjector.create expects.
    this.imagesFragmentMembersInjector = ImagesFragment_MembersInjector.create(analyticsProvider, isPremiumUserProvider, screenshotSettingsProvider, intentFactoryProvider);
    this.fileDaoProvider = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
    this.dbDaoProvider = DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(builder.domainModelModule, contextProvider));
    this.imagesMediaStoreDaoProvider = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
    this.rootStatusPreferenceProvider = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));
    this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
    // ScreenshotManager is one shared instance, but it is built from the unscoped
    // isRootedProvider, which re-evaluates on each get.
    this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));
    // MediaScanner depends on ScreenshotManager, so the root-status and manager chain above has to
    // exist first.
    this.mediaScannerProvider = DoubleCheck.provider(DomainModelModule_MediaScannerFactory.create(builder.domainModelModule, contextProvider, screenshotManagerProvider));
    this.bitmapDaoProvider = DoubleCheck.provider(DomainModelModule_BitmapDaoFactory.create(builder.domainModelModule, fileDaoProvider, screenshotSettingsProvider));
    this.fileNameFormatProvider = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));
    this.videoSettingsProvider = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));
    this.fileGeneratorProvider = DoubleCheck.provider(SettingsModule_FileGeneratorFactory.create(builder.settingsModule, fileNameFormatProvider, videoSettingsProvider, screenshotSettingsProvider));
    // ImageDao is the widest node in the graph: it combines the file, database, media-store,
    // scanner, bitmap and file-generator providers, all assigned above.
    this.imageDaoProvider = DoubleCheck.provider(DomainModelModule_ImageDaoFactory.create(builder.domainModelModule, fileDaoProvider, dbDaoProvider, imagesMediaStoreDaoProvider, mediaScannerProvider, bitmapDaoProvider, fileGeneratorProvider));
    this.videoMediaStoreDaoProvider = DoubleCheck.provider(DomainModelModule_VideoMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
    this.factoryProvider = DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));
    this.videoDaoProvider = DoubleCheck.provider(DomainModelModule_VideoDaoFactory.create(builder.domainModelModule, fileDaoProvider, videoMediaStoreDaoProvider, mediaScannerProvider, factoryProvider));
    // DomainModel joins the image and video DAOs; the action handlers, the extras getter and both
    // presenter injectors draw from this one instance.
    this.domainModelProvider = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, imageDaoProvider, videoDaoProvider));
    this.imageActionHandlerProvider = DoubleCheck.provider(HelperModule_ImageActionHandlerFactory.create(builder.helperModule, domainModelProvider));
    // Comes from HelperModule_SortMenuPresenterVideoFactory and, being DoubleCheck-wrapped, is the
    // same object for both the images and the videos presenter injectors.
    this.sortMenuPresenterProvider = DoubleCheck.provider(HelperModule_SortMenuPresenterVideoFactory.create(builder.helperModule, analyticsProvider));
    this.navigatorProvider = DoubleCheck.provider(NavigationModule_NavigatorFactory.create(builder.navigationModule, intentFactoryProvider));
    this.extrasGetterProvider = DoubleCheck.provider(NavigationModule_ExtrasGetterFactory.create(builder.navigationModule, domainModelProvider));
    this.imagesFragmentPresenterMembersInjector = ImagesFragmentPresenter_MembersInjector.create(domainModelProvider, imageActionHandlerProvider, analyticsProvider, sortMenuPresenterProvider, navigatorProvider, extrasGetterProvider, intentFactoryProvider);
    this.videoEditorMp4ParserProvider = DoubleCheck.provider(VideoEditingModule_VideoEditorMp4ParserFactory.create(builder.videoEditingModule));
    this.videoEditorMediaMuxerProvider = DoubleCheck.provider(VideoEditingModule_VideoEditorMediaMuxerFactory.create(builder.videoEditingModule));
    this.videoActionHandlerProvider = DoubleCheck.provider(HelperModule_VideoActionHandlerFactory.create(builder.helperModule, domainModelProvider, videoEditorMp4ParserProvider, videoEditorMediaMuxerProvider, fileGeneratorProvider));
    // Unscoped, so HelperModule's method runs again for every VideosFragmentPresenter injection.
    this.enterTextDialogProvider = HelperModule_EnterTextDialogFactory.create(builder.helperModule);
    this.clipboardManagerProvider = DoubleCheck.provider(ClipboardModule_ManagerFactory.create(builder.clipboardModule, contextProvider));
    // ClipboardService is built from the single ClipboardManager, which in turn comes from the
    // shared application Context provider.
    this.clipboardServiceProvider = DoubleCheck.provider(ClipboardModule_ClipboardServiceFactory.create(builder.clipboardModule, clipboardManagerProvider));
    // Shares the domain model, analytics, sort menu, navigator and intent factory with the images
    // presenter, and adds video settings, the video action handler, the text dialog and the
    // clipboard service.
    this.videosFragmentPresenterMembersInjector = VideosFragmentPresenter_MembersInjector.create(videoSettingsProvider, domainModelProvider, analyticsProvider, videoActionHandlerProvider, enterTextDialogProvider, clipboardServiceProvider, sortMenuPresenterProvider, navigatorProvider, intentFactoryProvider);
  }

  /**
   * Fills the fragment's injected fields. Two fragments injected by this component get the same
   * settings and intent factory but separately requested premium flags.
   */
  @Override
  public void inject(ImagesFragment fragment) {
    imagesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ImagesFragmentPresenter presenter) {
    // Fetches each provider at this moment, so the presenter receives the shared DomainModel and
    // handlers of this component.
    imagesFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(VideosFragmentPresenter presenter) {
    // The EnterTextDialog is the only dependency here that HelperModule produces anew for each
    // injection; the rest are shared single instances.
    videosFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Collects module instances. Every setter rejects null through checkNotNull and returns the
   * builder for chaining; calling a setter twice keeps the later module.
   */
  public static final class Builder {
    private AnalyticsModule analyticsModule;
    private ApplicationModule applicationModule;
    private BillingModule billingModule;
    private SettingsModule settingsModule;
    private NavigationModule navigationModule;
    private DomainModelModule domainModelModule;
    private SetupModule setupModule;
    private ScreenshotManagerModule screenshotManagerModule;
    private HelperModule helperModule;
    private VideoEditingModule videoEditingModule;
    private ClipboardModule clipboardModule;
  
    private Builder() {  
    }
  
    /**
     * Fills each missing module with a no-argument default, except ApplicationModule, which must
     * be supplied: DaggerViewerComponent.builder().build() alone throws IllegalStateException
     * naming that module. Each build call makes a new component with its own single instances.
     */
    public ViewerComponent build() {  
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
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
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      if (videoEditingModule == null) {
        this.videoEditingModule = new VideoEditingModule();
      }
      if (clipboardModule == null) {
        this.clipboardModule = new ClipboardModule();
      }

      return new DaggerViewerComponent(this);
    }
  
    /**
     * Accepts an EditingModule only to reject null; the argument is not stored, so it has no
     * effect on the component. triggersModule and notificationModule below behave the same way.
     */
    @Deprecated
    public Builder editingModule(EditingModule editingModule) {
      Preconditions.checkNotNull(editingModule);
      return this;
    }
  
    @Deprecated
    public Builder triggersModule(TriggersModule triggersModule) {
      Preconditions.checkNotNull(triggersModule);
      return this;
    }

    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * The one required module; it backs the context, shared preferences, preferences, intent
     * provider, file-name format and metadata retriever factory providers.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Replaces the default DomainModelModule, which supplies every DAO provider, the media scanner
     * and the DomainModel itself.
     */
    public Builder domainModelModule(DomainModelModule domainModelModule) {
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
      return this;
    }

    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    /**
     * Replaces the default AnalyticsModule; the single Analytics it yields reaches the fragment,
     * both presenters and the sort menu presenter.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Its ScreenshotManager also feeds the MediaScanner, and through it both DAOs.
     */
    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }

    /**
     * Supplies the IntentFactory, the Navigator built on it, and the ExtrasGetter built on the
     * DomainModel.
     */
    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * Supplies the root-status preference and the unscoped root flag read by ScreenshotManager.
     */
    public Builder setupModule(SetupModule setupModule) {
      this.setupModule = Preconditions.checkNotNull(setupModule);
      return this;
    }

    /**
     * Backs the billing processor and the premium flag, both of which stay unscoped.
     */
    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    /**
     * Supplies the ClipboardManager and the ClipboardService, used only by the videos presenter.
     */
    public Builder clipboardModule(ClipboardModule clipboardModule) {
      this.clipboardModule = Preconditions.checkNotNull(clipboardModule);
      return this;
    }

    /**
     * Supplies both VideoEditor implementations that the video action handler receives.
     */
    public Builder videoEditingModule(VideoEditingModule videoEditingModule) {
      this.videoEditingModule = Preconditions.checkNotNull(videoEditingModule);
      return this;
    }

    /**
     * Supplies the screenshot settings, the video settings and the file generator that combines
     * them with the file-name format.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  }
}
