/*
 * Implements HelperComponent by wiring module factories into a graph of providers, then uses that
 * graph to fill in the members of DetailsDialog and TaskExecutorDialog. The Builder collects
 * module instances; only ApplicationModule is required and every other module gets a default. The
 * private constructor then creates each provider once, passing earlier providers into later
 * factories. Most providers are wrapped in DoubleCheck, so each holds one lazily created instance
 * for the life of this component, and no module method runs until an inject call first asks for a
 * value.
 */
package com.tools.screenshot.helpers;

import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.ClipboardManager;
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
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog_MembersInjector;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog_MembersInjector;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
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

/**
 * Each component instance owns its own cached objects, so two built components share none of them.
 */
public final class DaggerHelperComponent implements HelperComponent {
    /**
     * Provider fields are assigned once in the constructor and never reassigned; the order of
     * assignment matters, not the order of declaration.
     */
    private Provider<Context> context;
    private Provider<ClipboardManager> clipboardManager;
    private Provider<ClipboardService> clipboardService;
    private Provider<Analytics> analytics;
    private MembersInjector<DetailsDialog> detailsDialogMembersInjector;
    private Provider<BillingProcessor> billingProcessor;
    private Provider<Boolean> isPremiumUser;
    /**
     * Declared as raw Provider, so the element type is fixed only by the factory that creates it
     * and by the factories that consume it.
     */
    private Provider fileDao;
    private Provider dbDao;
    private Provider imagesMediaStoreDao;
    private Provider<SharedPreferences> sharedPreferences;
    private Provider<BoolPreference> rootStatusPreference;
    private Provider<Boolean> isRooted;
    private Provider<ScreenshotManager> screenshotManager;
    private Provider<MediaScanner> mediaScanner;
    private Provider<ISharedPreferences> preferences;
    private Provider<ScreenshotSettings> screenshotSettings;
    private Provider bitmapDao;
    private Provider<SimpleDateFormat> fileNameFormat;
    private Provider<VideoSettings> videoSettings;
    private Provider<FileGenerator> fileGenerator;
    private Provider imageDao;
    private Provider videoMediaStoreDao;
    private Provider<SafeMediaMetadataRetriever.Factory> factory;
    private Provider videoDao;
    private Provider<DomainModel> domainModel;
    private Provider<VideoEditor> mp4ParserVideoEditor;
    private Provider<VideoEditor> mediaMuxerVideoEditor;
    private Provider<VideoActionHandler> videoActionHandler;
    private Provider<IntentProvider> intentProvider;
    private Provider<IntentFactory> intentFactory;
    private Provider<Navigator> navigator;
    private MembersInjector<TaskExecutorDialog> taskExecutorDialogMembersInjector;

    /**
     * Assignments follow dependency order: every provider passed into a create call is assigned on
     * an earlier line. The factories capture the provider object itself, so moving a line above
     * its inputs would hand a factory null.
     */
    private DaggerHelperComponent(Builder builder) {
        assert builder != null;
        // DoubleCheck.provider memoizes the first value in a thread-safe way, so one Context
        // serves every dependent below.
        this.context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
        this.clipboardManager = DoubleCheck.provider(ClipboardModule_ManagerFactory.create(builder.clipboardModule, this.context));
        this.clipboardService = DoubleCheck.provider(ClipboardModule_ClipboardServiceFactory.create(builder.clipboardModule, this.clipboardManager));
        this.analytics = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
        // DetailsDialog needs only the clipboard service and analytics, so its injector can be
        // built as soon as those two exist.
        this.detailsDialogMembersInjector = DetailsDialog_MembersInjector.create(this.clipboardService, this.analytics);
        // billingProcessor, isPremiumUser and isRooted are not wrapped in DoubleCheck, so every
        // get calls the module method again rather than reusing an earlier result.
        this.billingProcessor = BillingModule_BillingProcessorFactory.create(builder.billingModule, this.context);
        this.isPremiumUser = BillingModule_IsPremiumUserFactory.create(builder.billingModule, this.billingProcessor);
        // fileDao takes no other provider and comes first among the DAOs because bitmapDao,
        // imageDao and videoDao all reuse it.
        this.fileDao = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
        this.dbDao = DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(builder.domainModelModule, this.context));
        this.imagesMediaStoreDao = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, this.context));
        // Scoped once per component, so rootStatusPreference, the screenshot manager and both
        // settings objects share this one SharedPreferences.
        this.sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
        this.rootStatusPreference = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, this.sharedPreferences));
        this.isRooted = SetupModule_IsRootedFactory.create(builder.setupModule, this.rootStatusPreference);
        // Needs sharedPreferences and isRooted from the lines above and in turn feeds
        // mediaScanner, which is why the root-status providers come before it.
        this.screenshotManager = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, this.context, this.sharedPreferences, this.isRooted));
        this.mediaScanner = DoubleCheck.provider(DomainModelModule_MediaScannerFactory.create(builder.domainModelModule, this.context, this.screenshotManager));
        // preferences (ISharedPreferences) and sharedPreferences (Android SharedPreferences) are
        // separate bindings, and both settings objects receive both of them.
        this.preferences = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));
        this.screenshotSettings = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(builder.settingsModule, this.context, this.sharedPreferences, this.preferences));
        // bitmapDao depends on screenshotSettings, so the settings are created before it even
        // though the DAO providers started earlier.
        this.bitmapDao = DoubleCheck.provider(DomainModelModule_BitmapDaoFactory.create(builder.domainModelModule, this.fileDao, this.screenshotSettings));
        this.fileNameFormat = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));
        this.videoSettings = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(builder.settingsModule, this.context, this.sharedPreferences, this.preferences));
        // fileGenerator combines video and screenshot settings with the SimpleDateFormat file name
        // format, and is shared by imageDao and videoActionHandler.
        this.fileGenerator = DoubleCheck.provider(SettingsModule_FileGeneratorFactory.create(builder.settingsModule, this.fileNameFormat, this.videoSettings, this.screenshotSettings));
        // imageDao has six inputs, all created above: the file, database and MediaStore DAOs, the
        // media scanner, the bitmap DAO and the file generator.
        this.imageDao = DoubleCheck.provider(DomainModelModule_ImageDaoFactory.create(builder.domainModelModule, this.fileDao, this.dbDao, this.imagesMediaStoreDao, this.mediaScanner, this.bitmapDao, this.fileGenerator));
        this.videoMediaStoreDao = DoubleCheck.provider(DomainModelModule_VideoMediaStoreDaoFactory.create(builder.domainModelModule, this.context));
        this.factory = DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));
        // videoDao reuses the same fileDao and mediaScanner instances as imageDao, since both come
        // from scoped providers.
        this.videoDao = DoubleCheck.provider(DomainModelModule_VideoDaoFactory.create(builder.domainModelModule, this.fileDao, this.videoMediaStoreDao, this.mediaScanner, this.factory));
        // domainModel combines the image and video DAOs and is the source of media data handed to
        // VideoActionHandler.
        this.domainModel = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, this.imageDao, this.videoDao));
        // Both editor providers come from the same VideoEditingModule and are scoped here, so each
        // editor is created at most once per component.
        this.mp4ParserVideoEditor = DoubleCheck.provider(VideoEditingModule_VideoEditorMp4ParserFactory.create(builder.videoEditingModule));
        this.mediaMuxerVideoEditor = DoubleCheck.provider(VideoEditingModule_VideoEditorMediaMuxerFactory.create(builder.videoEditingModule));
        // The two editors are passed by position, MP4 parser first and media muxer second. Both
        // are VideoEditor, so swapping them would still compile but would exchange their roles.
        this.videoActionHandler = DoubleCheck.provider(HelperModule_VideoActionHandlerFactory.create(builder.helperModule, this.domainModel, this.mp4ParserVideoEditor, this.mediaMuxerVideoEditor, this.fileGenerator));
        this.intentProvider = DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));
        // intentFactory receives the unscoped isPremiumUser provider alongside scoped ones.
        this.intentFactory = DoubleCheck.provider(NavigationModule_IntentFactoryFactory.create(builder.navigationModule, this.context, this.isPremiumUser, this.screenshotSettings, this.intentProvider));
        this.navigator = DoubleCheck.provider(NavigationModule_NavigatorFactory.create(builder.navigationModule, this.intentFactory));
        // Built last because TaskExecutorDialog needs the premium flag, the video action handler
        // and the navigator, which depend on nearly everything above.
        this.taskExecutorDialogMembersInjector = TaskExecutorDialog_MembersInjector.create(this.isPremiumUser, this.videoActionHandler, this.navigator);
    }

    /**
     * Starting point for creating a component; build must follow, with applicationModule set.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(DetailsDialog detailsDialog) {
        this.detailsDialogMembersInjector.injectMembers(detailsDialog);
    }

    @Override
    public final void inject(TaskExecutorDialog taskExecutorDialog) {
        this.taskExecutorDialogMembersInjector.injectMembers(taskExecutorDialog);
    }

    /**
     * Collects module instances before build. Each setter rejects null with a NullPointerException
     * and returns the builder for chaining, and calling a setter twice keeps the last module.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private ClipboardModule clipboardModule;
        private AnalyticsModule analyticsModule;
        private BillingModule billingModule;
        private DomainModelModule domainModelModule;
        private SetupModule setupModule;
        private ScreenshotManagerModule screenshotManagerModule;
        private SettingsModule settingsModule;
        private VideoEditingModule videoEditingModule;
        private HelperModule helperModule;
        private NavigationModule navigationModule;

        private Builder() {
        }

        public final Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public final Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public final Builder billingModule(BillingModule billingModule) {
            this.billingModule = Preconditions.checkNotNull(billingModule);
            return this;
        }

        /**
         * Fails with IllegalStateException when ApplicationModule was never set, since no default
         * is created for it. Every other missing module is created with its no-argument
         * constructor here, so a module set earlier always takes precedence over the default.
         */
        public final HelperComponent build() {
            if (this.applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (this.clipboardModule == null) {
                this.clipboardModule = new ClipboardModule();
            }
            if (this.analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (this.billingModule == null) {
                this.billingModule = new BillingModule();
            }
            if (this.domainModelModule == null) {
                this.domainModelModule = new DomainModelModule();
            }
            if (this.setupModule == null) {
                this.setupModule = new SetupModule();
            }
            if (this.screenshotManagerModule == null) {
                this.screenshotManagerModule = new ScreenshotManagerModule();
            }
            if (this.settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            if (this.videoEditingModule == null) {
                this.videoEditingModule = new VideoEditingModule();
            }
            if (this.helperModule == null) {
                this.helperModule = new HelperModule();
            }
            if (this.navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            return new DaggerHelperComponent(this);
        }

        public final Builder clipboardModule(ClipboardModule clipboardModule) {
            this.clipboardModule = Preconditions.checkNotNull(clipboardModule);
            return this;
        }

        public final Builder domainModelModule(DomainModelModule domainModelModule) {
            this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
            return this;
        }

        /**
         * Only null-checks its argument. The builder has no EditingModule field, so the call
         * leaves the built component unchanged.
         */
        @Deprecated
        public final Builder editingModule(EditingModule editingModule) {
            Preconditions.checkNotNull(editingModule);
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

        public final Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
            this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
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

        /**
         * The module passed here is given to both video-editor factories, whose get methods call
         * the module's static provider methods.
         */
        public final Builder videoEditingModule(VideoEditingModule videoEditingModule) {
            this.videoEditingModule = Preconditions.checkNotNull(videoEditingModule);
            return this;
        }
    }
}
