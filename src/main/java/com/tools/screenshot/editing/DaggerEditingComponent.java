/*
 * Wires the object graph for the editing screens with Dagger. The Builder collects module
 * instances, and build() supplies defaults for every module except ApplicationModule, which it
 * requires. The constructor then calls initialize(), which chains factory providers in dependency
 * order. Most providers are wrapped in DoubleCheck, so one component hands the same DomainModel,
 * VideoActionHandler, Analytics and other objects to every presenter it injects. Nothing is
 * created until a provider's get() is first called, either during one of the four inject methods
 * or in analytics().
 */
package com.tools.screenshot.editing;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_FactoryFactory;
import com.tools.screenshot.application.ApplicationModule_FileNameFormatFactory;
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
import com.tools.screenshot.editing.ui.activities.MergeImagesActivityPresenter;
import com.tools.screenshot.editing.ui.activities.MergeImagesActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.ui.activities.MergeVideosActivityPresenter;
import com.tools.screenshot.editing.ui.activities.MergeVideosActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.ui.activities.MergedImagesPreviewActivityPresenter;
import com.tools.screenshot.editing.ui.activities.MergedImagesPreviewActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.ui.activities.TrimVideoActivityPresenter;
import com.tools.screenshot.editing.ui.activities.TrimVideoActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMediaMuxerFactory;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMp4ParserFactory;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_VideoActionHandlerFactory;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_ExtrasGetterFactory;
import com.tools.screenshot.picker.MediaPicker;
import com.tools.screenshot.picker.PickerModule;
import com.tools.screenshot.picker.PickerModule_ImagePickerFactory;
import com.tools.screenshot.picker.PickerModule_VideoPickerFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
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
 * Every provider and injector field is assigned exactly once, in initialize(), which runs from the
 * constructor.
 */
public final class DaggerEditingComponent implements EditingComponent {
    private Provider<Analytics> analyticsProvider;

    private Provider fileDaoProvider;

    private Provider<Context> contextProvider;

    private Provider dbDaoProvider;

    private Provider imagesMediaStoreDaoProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<BoolPreference> rootStatusPreferenceProvider;

    /**
     * Unlike most fields here, this provider is not DoubleCheck-wrapped, so each get() runs the
     * SetupModule factory again instead of returning a cached answer.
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

    /**
     * Left without a type argument because VideoMediaStoreDao is package-private in the
     * domainmodel package and cannot be named from here; videoDaoProvider is untyped for the same
     * reason with VideoDao.
     */
    private Provider videoMediaStoreDaoProvider;

    private Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

    private Provider videoDaoProvider;

    private Provider<DomainModel> domainModelProvider;

    /**
     * Two VideoEditor providers, told apart only by the factory behind them; initialize() passes
     * both to the VideoActionHandler factory.
     */
    private Provider<VideoEditor> videoEditorMp4ParserProvider;

    private Provider<VideoEditor> videoEditorMediaMuxerProvider;

    private Provider<VideoActionHandler> videoActionHandlerProvider;

    /**
     * Injectors hold providers, not values, so creating them builds nothing; objects are fetched
     * only when the matching inject() runs.
     */
    private MembersInjector<TrimVideoActivityPresenter> trimVideoActivityPresenterMembersInjector;

    private Provider<MediaPicker> videoPickerProvider;

    private MembersInjector<MergeVideosActivityPresenter> mergeVideosActivityPresenterMembersInjector;

    private Provider<MediaPicker> imagePickerProvider;

    private Provider<ExtrasGetter> extrasGetterProvider;

    private MembersInjector<MergeImagesActivityPresenter> mergeImagesActivityPresenterMembersInjector;

    private MembersInjector<MergedImagesPreviewActivityPresenter> mergedImagesPreviewActivityPresenterMembersInjector;

    private DaggerEditingComponent(Builder builder) {
        // Only checked when assertions are enabled; build() always passes its own Builder, so the
        // check holds there.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Callers must set applicationModule on the returned Builder before build(), or build()
     * throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Statement order matters: each factory receives provider fields by value at the moment it is
     * created, so a field must be assigned before any line that passes it on. For example, moving
     * the contextProvider line below dbDaoProvider would hand the DB factory a null provider.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck.provider wraps a factory so the first get() creates the object and later
        // calls return that same instance, with thread-safe initialisation.
        this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
        this.fileDaoProvider = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
        this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
        // The DB and images MediaStore DAOs need only the module and the Context provider, so they
        // can follow contextProvider directly.
        this.dbDaoProvider = DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(builder.domainModelModule, contextProvider));
        this.imagesMediaStoreDaoProvider = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
        // Root detection is a chain: SharedPreferences feeds the cached root-status
        // BoolPreference, which feeds isRooted, which feeds the ScreenshotManager.
        this.rootStatusPreferenceProvider = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));
        // Left uncached, so every get() re-reads the root state from the BoolPreference at that
        // moment; the cached ScreenshotManager below receives this provider itself and decides
        // when to call it.
        this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
        this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));
        // The media scanner depends on the ScreenshotManager, so the whole root-detection chain
        // above must already be assigned.
        this.mediaScannerProvider = DoubleCheck.provider(DomainModelModule_MediaScannerFactory.create(builder.domainModelModule, contextProvider, screenshotManagerProvider));
        this.preferencesProvider = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));
        // Screenshot settings need both the Android SharedPreferences and the ISharedPreferences
        // wrapper, so both providers come first.
        this.screenshotSettingsProvider = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));
        this.bitmapDaoProvider = DoubleCheck.provider(DomainModelModule_BitmapDaoFactory.create(builder.domainModelModule, fileDaoProvider, screenshotSettingsProvider));
        this.fileNameFormatProvider = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));
        this.videoSettingsProvider = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider, preferencesProvider));
        // The FileGenerator combines the file-name date format with the video and screenshot
        // settings. Being cached, one instance is shared by the image DAO and the
        // VideoActionHandler.
        this.fileGeneratorProvider = DoubleCheck.provider(SettingsModule_FileGeneratorFactory.create(builder.settingsModule, fileNameFormatProvider, videoSettingsProvider, screenshotSettingsProvider));
        // The image DAO is the widest node here, taking six providers; each must already be
        // assigned.
        this.imageDaoProvider = DoubleCheck.provider(DomainModelModule_ImageDaoFactory.create(builder.domainModelModule, fileDaoProvider, dbDaoProvider, imagesMediaStoreDaoProvider, mediaScannerProvider, bitmapDaoProvider, fileGeneratorProvider));
        this.videoMediaStoreDaoProvider = DoubleCheck.provider(DomainModelModule_VideoMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
        // Supplies the SafeMediaMetadataRetriever.Factory that VideoDao uses to read a video's
        // duration, height and width.
        this.factoryProvider = DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));
        // Arguments follow the VideoDao constructor order: file helper, video MediaStore DAO,
        // media scanner, retriever factory.
        this.videoDaoProvider = DoubleCheck.provider(DomainModelModule_VideoDaoFactory.create(builder.domainModelModule, fileDaoProvider, videoMediaStoreDaoProvider, mediaScannerProvider, factoryProvider));
        // DomainModel joins the image and video DAOs; every presenter injector below receives this
        // one provider, so all presenters from one component see the same DomainModel.
        this.domainModelProvider = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, imageDaoProvider, videoDaoProvider));
        this.videoEditorMp4ParserProvider = DoubleCheck.provider(VideoEditingModule_VideoEditorMp4ParserFactory.create(builder.videoEditingModule));
        this.videoEditorMediaMuxerProvider = DoubleCheck.provider(VideoEditingModule_VideoEditorMediaMuxerFactory.create(builder.videoEditingModule));
        // The first get() here also builds DomainModel, and through it the image and video DAOs
        // with their whole chains, if none of them exists yet.
        this.videoActionHandlerProvider = DoubleCheck.provider(HelperModule_VideoActionHandlerFactory.create(builder.helperModule, domainModelProvider, videoEditorMp4ParserProvider, videoEditorMediaMuxerProvider, fileGeneratorProvider));
        this.trimVideoActivityPresenterMembersInjector = TrimVideoActivityPresenter_MembersInjector.create(videoActionHandlerProvider, analyticsProvider, domainModelProvider);
        this.videoPickerProvider = DoubleCheck.provider(PickerModule_VideoPickerFactory.create(builder.pickerModule));
        this.mergeVideosActivityPresenterMembersInjector = MergeVideosActivityPresenter_MembersInjector.create(domainModelProvider, videoPickerProvider, videoActionHandlerProvider);
        this.imagePickerProvider = DoubleCheck.provider(PickerModule_ImagePickerFactory.create(builder.pickerModule));
        // The extras getter depends on DomainModel, so it must follow domainModelProvider.
        this.extrasGetterProvider = DoubleCheck.provider(NavigationModule_ExtrasGetterFactory.create(builder.navigationModule, domainModelProvider));
        this.mergeImagesActivityPresenterMembersInjector = MergeImagesActivityPresenter_MembersInjector.create(domainModelProvider, imagePickerProvider, extrasGetterProvider);
        // This presenter receives only DomainModel.
        this.mergedImagesPreviewActivityPresenterMembersInjector = MergedImagesPreviewActivityPresenter_MembersInjector.create(domainModelProvider);
    }

    @Override
    public Analytics analytics() {
        // Returns the same instance on every call because analyticsProvider is
        // DoubleCheck-wrapped.
        return analyticsProvider.get();
    }

    @Override
    public void inject(TrimVideoActivityPresenter trimVideoActivityPresenter) {
        // Sets the presenter's injected members from the VideoActionHandler, Analytics and
        // DomainModel providers; injecting the same presenter twice sets the same cached instances
        // again.
        trimVideoActivityPresenterMembersInjector.injectMembers(trimVideoActivityPresenter);
    }

    @Override
    public void inject(MergeVideosActivityPresenter mergeVideosActivityPresenter) {
        // Supplies DomainModel, the cached video picker and the VideoActionHandler; the handler is
        // the same instance that TrimVideoActivityPresenter receives.
        mergeVideosActivityPresenterMembersInjector.injectMembers(mergeVideosActivityPresenter);
    }

    @Override
    public void inject(MergeImagesActivityPresenter mergeImagesActivityPresenter) {
        // Supplies DomainModel, the cached image picker and the extras getter.
        mergeImagesActivityPresenterMembersInjector.injectMembers(mergeImagesActivityPresenter);
    }

    @Override
    public void inject(MergedImagesPreviewActivityPresenter mergedImagesPreviewActivityPresenter) {
        // Supplies only DomainModel.
        mergedImagesPreviewActivityPresenterMembersInjector.injectMembers(mergedImagesPreviewActivityPresenter);
    }

    /**
     * Each module setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException, and returns this for chaining.
     */
    public static final class Builder {
        private AnalyticsModule analyticsModule;

        private DomainModelModule domainModelModule;

        private ApplicationModule applicationModule;

        private SetupModule setupModule;

        private ScreenshotManagerModule screenshotManagerModule;

        private SettingsModule settingsModule;

        private VideoEditingModule videoEditingModule;

        private HelperModule helperModule;

        private PickerModule pickerModule;

        private NavigationModule navigationModule;

        /**
         * Private, so a Builder can only come from builder().
         */
        private Builder() {
        }

        /**
         * Missing optional modules are replaced by new default instances stored on the Builder.
         * Calling build() twice therefore gives two components that share module objects but not
         * cached providers, so their DomainModel and other singletons differ.
         */
        public EditingComponent build() {
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (domainModelModule == null) {
                this.domainModelModule = new DomainModelModule();
            }
            // ApplicationModule has no default: it supplies Context, SharedPreferences,
            // ISharedPreferences, the file-name format and the retriever factory. Without it,
            // build() fails with IllegalStateException naming the module class.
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
            if (videoEditingModule == null) {
                this.videoEditingModule = new VideoEditingModule();
            }
            if (helperModule == null) {
                this.helperModule = new HelperModule();
            }
            if (pickerModule == null) {
                this.pickerModule = new PickerModule();
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            // The constructor reads the Builder's fields directly, so every module field must be
            // non-null at this point, which the checks above ensure.
            return new DaggerEditingComponent(this);
        }

        @Deprecated
        public Builder editingModule(EditingModule editingModule) {
            Preconditions.checkNotNull(editingModule);
            return this;
        }

        /**
         * Replaces the default VideoEditingModule, which controls both VideoEditor providers.
         */
        public Builder videoEditingModule(VideoEditingModule videoEditingModule) {
            this.videoEditingModule = Preconditions.checkNotNull(videoEditingModule);
            return this;
        }

        @Deprecated
        public Builder billingModule(BillingModule billingModule) {
            Preconditions.checkNotNull(billingModule);
            return this;
        }

        /**
         * The only setter build() insists on.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Replaces the default DomainModelModule, which backs all the DAO, scanner and DomainModel
         * providers.
         */
        public Builder domainModelModule(DomainModelModule domainModelModule) {
            this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
            return this;
        }

        @Deprecated
        public Builder triggersModule(TriggersModule triggersModule) {
            Preconditions.checkNotNull(triggersModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder settingsModule(SettingsModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }

        public Builder setupModule(SetupModule setupModule) {
            this.setupModule = Preconditions.checkNotNull(setupModule);
            return this;
        }

        public Builder helperModule(HelperModule helperModule) {
            this.helperModule = Preconditions.checkNotNull(helperModule);
            return this;
        }

        public Builder pickerModule(PickerModule pickerModule) {
            this.pickerModule = Preconditions.checkNotNull(pickerModule);
            return this;
        }

        public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
            this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
            return this;
        }

        public Builder navigationModule(NavigationModule navigationModule) {
            this.navigationModule = Preconditions.checkNotNull(navigationModule);
            return this;
        }
    }
}
