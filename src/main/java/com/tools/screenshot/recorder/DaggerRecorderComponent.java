/*
 * Wires the recording side of the app: the recorder, its settings, notifications, analytics and
 * the camera, image and text overlays. Builder collects modules, and build() defaults every module
 * except ApplicationModule. The constructor then runs initialize(), which links providers in
 * dependency order. For objects the platform creates itself, such as the service, activity and
 * overlay views, inject() uses MembersInjectors to fill their fields from these providers.
 * Providers wrapped in DoubleCheck keep one instance per component, so the service, overlays and
 * miscNotificationFactory() share the same settings and notification factory.
 */
package com.tools.screenshot.recorder;

import ab.commands.AsyncCommand;
import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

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
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.camera.CameraModule_CameraViewWrapperFactory;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.CommandsModule_GetBitmapFactory;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity_MembersInjector;
import com.tools.screenshot.recorder.ui.widgets.ImageOverlay;
import com.tools.screenshot.recorder.ui.widgets.ImageOverlay_MembersInjector;
import com.tools.screenshot.recorder.ui.widgets.TextOverlay;
import com.tools.screenshot.recorder.ui.widgets.TextOverlay_MembersInjector;
import com.tools.screenshot.setup.Configuration;
import com.tools.screenshot.setup.ConfigurationChecker;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_ConfigurationCheckerFactory;
import com.tools.screenshot.setup.SetupModule_ConfigurationFactory;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.notifications.NotificationModule_NotificationProviderFactory;
import com.tools.screenshot.ui.notifications.NotificationModule_PendingIntentProviderFactory;
import com.tools.screenshot.ui.notifications.NotificationModule_RecordingNotificationManagerFactory;
import com.tools.screenshot.ui.notifications.RecorderNotificationFactory;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_CameraSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ImageSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_RecorderSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_StopRecorderSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_TextSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkNotNull;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class DaggerRecorderComponent implements RecorderComponent {
  private Provider<Context> context;

  private Provider<BillingProcessor> billingProcessor;

  private Provider<Boolean> isPremiumUser;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<ISharedPreferences> preferences;

  private Provider<ScreenshotSettings> screenshotSettings;

  private Provider<IntentProvider> intentProvider;

  private Provider<IntentFactory> intentFactory;

  private Provider pendingIntentProvider;

  private Provider<MiscNotificationFactory> miscNotificationFactory;

  private Provider<SimpleDateFormat> fileNameFormat;

  private Provider<VideoSettings> videoSettings;

  private Provider<ConfigurationChecker> configurationChecker;

  private Provider<Configuration> configuration;

  /**
   * Cached, so every TelecineService injected by this component receives the same BaseRecorder.
   */
  private Provider<BaseRecorder> recorder;

  private Provider<SafeMediaMetadataRetriever.Factory> factory;

  private Provider<AsyncCommand<Uri, Void, Bitmap>> getBitmapCommand;

  private Provider<StopRecorderSettings> stopRecorderSettings;

  private Provider<RecorderSettings> recorderSettings;

  private Provider<RecorderNotificationFactory> recordingNotificationManager;

  private Provider<Analytics> analytics;

  /**
   * MembersInjectors do not construct objects; they set the injected fields on an instance that
   * already exists, pulling values from the providers captured in initialize().
   */
  private MembersInjector<TelecineService> telecineServiceInjector;

  private MembersInjector<PauseableRecoderErrorHandlerActivity> pauseableErrorHandlerInjector;

  private Provider<CameraSettings> cameraSettings;

  private Provider<CameraViewWrapper> cameraViewWrapper;

  private MembersInjector<CameraOverlay> cameraOverlayInjector;

  private Provider<ImageSettings> imageSettings;

  private MembersInjector<ImageOverlay> imageOverlayInjector;

  private Provider<TextSettings> textSettings;

  private MembersInjector<TextOverlay> textOverlayInjector;

  private DaggerRecorderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory is handed provider fields assigned earlier in this method, so the order must keep
   * every dependency above its user. Moving, for example, the intentFactory line below
   * pendingIntentProvider would pass null into the notification factory.
   */
  private void initialize(final Builder builder) {

    this.context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    // billingProcessor and isPremiumUser are not cached here, so each get() goes back to
    // BillingModule.
    this.billingProcessor = BillingModule_BillingProcessorFactory.create(builder.billingModule, context);

    this.isPremiumUser = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessor);

    this.sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    this.preferences = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));

    this.screenshotSettings = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(builder.settingsModule, context, sharedPreferences, preferences));

    this.intentProvider = DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));

    this.intentFactory = DoubleCheck.provider(NavigationModule_IntentFactoryFactory.create(builder.navigationModule, context, isPremiumUser, screenshotSettings, intentProvider));

    // Notification chain: context and intentFactory feed pendingIntentProvider, which in turn
    // feeds both miscNotificationFactory and recordingNotificationManager.
    this.pendingIntentProvider = DoubleCheck.provider(NotificationModule_PendingIntentProviderFactory.create(builder.notificationModule, context, intentFactory));

    this.miscNotificationFactory = DoubleCheck.provider(NotificationModule_NotificationProviderFactory.create(builder.notificationModule, context, pendingIntentProvider));

    this.fileNameFormat = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(builder.applicationModule));

    this.videoSettings = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(builder.settingsModule, context, sharedPreferences, preferences));

    // The checker needs fileNameFormat and videoSettings, so both are assigned just before it.
    this.configurationChecker = DoubleCheck.provider(SetupModule_ConfigurationCheckerFactory.create(builder.setupModule, context, sharedPreferences, fileNameFormat, videoSettings));

    // configuration is not wrapped in DoubleCheck, so each get() asks SetupModule again using the
    // single cached checker.
    this.configuration = SetupModule_ConfigurationFactory.create(builder.setupModule, configurationChecker);

    // The recorder is built from context, configuration and videoSettings; its concrete type is
    // decided by RecorderModule.
    this.recorder = DoubleCheck.provider(RecorderModule_RecorderFactory.create(builder.recorderModule, context, configuration, videoSettings));

    this.factory = DoubleCheck.provider(ApplicationModule_FactoryFactory.create(builder.applicationModule));

    // The bitmap command depends on the SafeMediaMetadataRetriever factory assigned just above.
    this.getBitmapCommand = DoubleCheck.provider(CommandsModule_GetBitmapFactory.create(builder.commandsModule, factory));

    this.stopRecorderSettings = DoubleCheck.provider(SettingsModule_StopRecorderSettingsFactory.create(builder.settingsModule, context, sharedPreferences, preferences));

    // The argument order here is context, preferences, sharedPreferences, unlike the other
    // settings factories. It must match this factory's create signature, and the differing
    // Provider types would fail to compile if swapped.
    this.recorderSettings = DoubleCheck.provider(SettingsModule_RecorderSettingsFactory.create(builder.settingsModule, context, preferences, sharedPreferences, stopRecorderSettings, videoSettings));

    this.recordingNotificationManager = DoubleCheck.provider(NotificationModule_RecordingNotificationManagerFactory.create(builder.notificationModule, context, pendingIntentProvider, getBitmapCommand, recorderSettings));

    this.analytics = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    // The service receives five providers, and recorderSettings is the same cached instance that
    // also feeds recordingNotificationManager.
    this.telecineServiceInjector = TelecineService_MembersInjector.create(recorder, recordingNotificationManager, analytics, miscNotificationFactory, recorderSettings);

    this.pauseableErrorHandlerInjector = PauseableRecoderErrorHandlerActivity_MembersInjector.create(videoSettings);

    // Camera, image and text settings take only context and sharedPreferences, not the
    // ISharedPreferences wrapper.
    this.cameraSettings = DoubleCheck.provider(SettingsModule_CameraSettingsFactory.create(builder.settingsModule, context, sharedPreferences));

    // The camera view wrapper shares the cached miscNotificationFactory and cameraSettings with
    // the rest of the component.
    this.cameraViewWrapper = DoubleCheck.provider(CameraModule_CameraViewWrapperFactory.create(builder.cameraModule, miscNotificationFactory, cameraSettings));

    this.cameraOverlayInjector = CameraOverlay_MembersInjector.create(cameraViewWrapper, cameraSettings);

    this.imageSettings = DoubleCheck.provider(SettingsModule_ImageSettingsFactory.create(builder.settingsModule, context, sharedPreferences));

    this.imageOverlayInjector = ImageOverlay_MembersInjector.create(imageSettings);

    this.textSettings = DoubleCheck.provider(SettingsModule_TextSettingsFactory.create(builder.settingsModule, context, sharedPreferences));

    this.textOverlayInjector = TextOverlay_MembersInjector.create(textSettings);
  }

  @Override
  public void inject(TelecineService service) {
    // Sets the service's injected fields; this must run before the service uses the recorder,
    // notifications or settings.
    telecineServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(CameraOverlay view) {
    // The overlay receives the same cached cameraSettings instance that the camera view wrapper
    // uses.
    cameraOverlayInjector.injectMembers(view);
  }

  @Override
  public void inject(PauseableRecoderErrorHandlerActivity activity) {
    pauseableErrorHandlerInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImageOverlay view) {
    imageOverlayInjector.injectMembers(view);
  }

  @Override
  public void inject(TextOverlay view) {
    textOverlayInjector.injectMembers(view);
  }

  @Override
  public MiscNotificationFactory miscNotificationFactory() {
    // Returns the cached instance, the same one used by the camera view wrapper and
    // TelecineService.
    return miscNotificationFactory.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private BillingModule billingModule;

    private SettingsModule settingsModule;

    private NavigationModule navigationModule;

    private NotificationModule notificationModule;

    private SetupModule setupModule;

    private RecorderModule recorderModule;

    private CommandsModule commandsModule;

    private AnalyticsModule analyticsModule;

    private CameraModule cameraModule;

    private Builder() {
    }

    /**
     * ApplicationModule is the only required module because context, preferences and file-name
     * format come from it; the other nine are replaced by new default instances when unset.
     */
    public RecorderComponent build() {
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
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (recorderModule == null) {
        this.recorderModule = new RecorderModule();
      }
      if (commandsModule == null) {
        this.commandsModule = new CommandsModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      return new DaggerRecorderComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = checkNotNull(applicationModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = checkNotNull(billingModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = checkNotNull(settingsModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = checkNotNull(navigationModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = checkNotNull(notificationModule);
      return this;
    }

    /**
     * Not stored, since no binding in this component uses DomainModelModule; the call only rejects
     * null and returns the builder.
     */
    @Deprecated
    public Builder domainModelModule(DomainModelModule domainModelModule) {
      checkNotNull(domainModelModule);
      return this;
    }

    public Builder setupModule(SetupModule setupModule) {
      this.setupModule = checkNotNull(setupModule);
      return this;
    }

    /**
     * Overrides the default RecorderModule, which is what decides the recorder the service
     * receives.
     */
    public Builder recorderModule(RecorderModule recorderModule) {
      this.recorderModule = checkNotNull(recorderModule);
      return this;
    }

    public Builder commandsModule(CommandsModule commandsModule) {
      this.commandsModule = checkNotNull(commandsModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = checkNotNull(analyticsModule);
      return this;
    }

    public Builder cameraModule(CameraModule cameraModule) {
      this.cameraModule = checkNotNull(cameraModule);
      return this;
    }
  }
}
