/*
 * Wires the settings screens' dependency graph. The Builder collects modules, build() creates
 * defaults for every module except ApplicationModule, and the private constructor runs
 * initialize(), which creates each Provider and MembersInjector once. Each inject method then
 * fills the given presenter or fragment from those shared providers. Most providers are wrapped in
 * DoubleCheck, so each yields one instance for the life of this component; the unwrapped ones ask
 * their module factory again on every get. Because factories and injectors capture providers when
 * created, initialize must assign each provider before anything that depends on it.
 */
package com.tools.screenshot.settings;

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
import com.tools.screenshot.application.ApplicationModule_IntentProviderFactory;
import com.tools.screenshot.application.ApplicationModule_PreferencesFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.camera.CameraModule_CameraViewWrapperFactory;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter_MembersInjector;
import com.tools.screenshot.settings.ui.AppSettingsFragmentPresenter;
import com.tools.screenshot.settings.ui.AppSettingsFragmentPresenter_MembersInjector;
import com.tools.screenshot.settings.ui.SettingsPresenter;
import com.tools.screenshot.settings.ui.TabsPresenter;
import com.tools.screenshot.settings.ui.TabsPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.VideoSettingsPresenter;
import com.tools.screenshot.settings.video.ui.VideoSettingsPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivityPresenter;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivityPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragmentPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragmentPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoOptionsSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoOptionsSettingsPresenter_MembersInjector;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_CanRecordFactory;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.NotificationModule;
import com.tools.screenshot.ui.notifications.NotificationModule_NotificationProviderFactory;
import com.tools.screenshot.ui.notifications.NotificationModule_PendingIntentProviderFactory;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_CameraSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ImageSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_TextSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {

  /**
   * Assigned once in initialize and never reassigned; the DoubleCheck-wrapped ones cache their
   * first value for this component.
   */
  private Provider<Context> applicationContextProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<TextSettings> textSettingsProvider;
  private Provider<ImageSettings> imageSettingsProvider;
  private Provider<BoolPreference> rootStatusPreferenceProvider;
  /**
   * Not wrapped in DoubleCheck, so the module recomputes its value on every get instead of fixing
   * it at first use.
   */
  private Provider<Boolean> isRootedProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<ISharedPreferences> preferencesProvider;
  private Provider<ScreenshotSettings> screenshotSettingsProvider;
  private Provider<ScreenshotManager> screenshotManagerProvider;
  /**
   * Members injectors are built once and reused for every inject call of their type.
   */
  private MembersInjector<ScreenshotSettingsPresenter> screenshotSettingsPresenterMembersInjector;
  private MembersInjector<AppSettingsFragmentPresenter> appSettingsFragmentPresenterMembersInjector;
  private MembersInjector<TabsPresenter> tabsPresenterMembersInjector;
  private Provider<Boolean> canRecordProvider;
  private MembersInjector<VideoSettingsPresenter> videoSettingsPresenterMembersInjector;
  private MembersInjector<CameraSettingsActivityPresenter> cameraSettingsActivityPresenterMembersInjector;
  private MembersInjector<CameraSettingsFragmentPresenter> cameraSettingsFragmentPresenterMembersInjector;
  private MembersInjector<ImageOverlaySettingsFragmentPresenter> imageOverlaySettingsFragmentPresenterMembersInjector;
  private MembersInjector<ImageOverlaySettingsFragment> imageOverlaySettingsFragmentMembersInjector;
  private MembersInjector<TextOverlaySettingsFragment> textOverlaySettingsFragmentMembersInjector;
  private MembersInjector<TextOverlaySettingsPresenter> textOverlaySettingsPresenterMembersInjector;
  private MembersInjector<StopSettingsPresenter> stopSettingsPresenterMembersInjector;
  /**
   * Like isRootedProvider, this is not cached; the same holds for billingProcessorProvider and
   * canRecordProvider.
   */
  private Provider<Boolean> isPremiumUserProvider;
  private Provider<BillingProcessor> billingProcessorProvider;
  private Provider<IntentProvider> intentProvider;
  private Provider<IntentFactory> intentFactoryProvider;
  /**
   * Raw Provider type; its value only flows into miscNotificationFactoryProvider.
   */
  private Provider notificationContentIntentProvider;
  private Provider<MiscNotificationFactory> miscNotificationFactoryProvider;
  private Provider<CameraSettings> cameraSettingsProvider;
  private Provider<CameraViewWrapper> cameraViewWrapperProvider;
  private MembersInjector<VideoOptionsSettingsPresenter> videoOptionsSettingsPresenterMembersInjector;

  /**
   * Only build() calls this, after every module field is non-null.
   */
  private DaggerSettingsComponent(Builder builder) {
    assert builder != null;
    // All wiring happens here, once; later inject calls build nothing new.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads the provider fields at that moment, so a provider used
   * here before it is assigned would be passed as null.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck makes the context a per-component singleton; most other providers depend on it
    // or on sharedPreferencesProvider.
    this.applicationContextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    // Shared preferences are cached once and reused by the settings, root status, screenshot
    // manager and several presenter injectors.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    // Text and image overlay settings share the same context and preferences providers, and each
    // is built at most once.
    this.textSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_TextSettingsFactory.create(
                builder.settingsModule, applicationContextProvider, sharedPreferencesProvider));

    this.imageSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_ImageSettingsFactory.create(
                builder.settingsModule, applicationContextProvider, sharedPreferencesProvider));

    // Fragment injectors need only the settings objects, so they can be created as soon as those
    // exist.
    this.imageOverlaySettingsFragmentMembersInjector =
        ImageOverlaySettingsFragment_MembersInjector.create(imageSettingsProvider);

    this.textOverlaySettingsFragmentMembersInjector =
        TextOverlaySettingsFragment_MembersInjector.create(textSettingsProvider);

    // Analytics has no dependencies, but it must come before the first injector that takes it.
    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    // Root status is cached as a single BoolPreference, while the isRootedProvider built on it is
    // not.
    this.rootStatusPreferenceProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, sharedPreferencesProvider));

    this.isRootedProvider =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);

    // Needs isRootedProvider, which is why root status is set up above it.
    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule,
                applicationContextProvider,
                sharedPreferencesProvider,
                isRootedProvider));

    // ISharedPreferences also comes from ApplicationModule and is used only by screenshot
    // settings.
    this.preferencesProvider =
        DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));

    // Screenshot settings use both the raw SharedPreferences and the ISharedPreferences from
    // ApplicationModule.
    this.screenshotSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_ScreenshotSettingsFactory.create(
                builder.settingsModule,
                applicationContextProvider,
                sharedPreferencesProvider,
                preferencesProvider));

    // Five providers feed this injector, the most of any here, and all of them are assigned above.
    this.screenshotSettingsPresenterMembersInjector =
        ScreenshotSettingsPresenter_MembersInjector.create(
            analyticsProvider,
            isRootedProvider,
            screenshotManagerProvider,
            sharedPreferencesProvider,
            screenshotSettingsProvider);

    this.imageOverlaySettingsFragmentPresenterMembersInjector =
        ImageOverlaySettingsFragmentPresenter_MembersInjector.create(analyticsProvider);

    // Neither billingProcessorProvider nor isPremiumUserProvider is wrapped in DoubleCheck, so
    // this component caches neither value.
    this.billingProcessorProvider =
        BillingModule_BillingProcessorFactory.create(
            builder.billingModule, applicationContextProvider);

    this.isPremiumUserProvider =
        BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);

    // IntentProvider is cached and used only by the navigation intent factory.
    this.intentProvider =
        DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));

    // Navigation intents depend on premium status, screenshot settings and IntentProvider, so
    // those are assigned first.
    this.intentFactoryProvider =
        DoubleCheck.provider(
            NavigationModule_IntentFactoryFactory.create(
                builder.navigationModule,
                applicationContextProvider,
                isPremiumUserProvider,
                screenshotSettingsProvider,
                intentProvider));

    // Chain: intentFactoryProvider feeds this pending intent provider, which feeds
    // miscNotificationFactoryProvider, which feeds cameraViewWrapperProvider below, so these four
    // must stay in this order.
    this.notificationContentIntentProvider =
        DoubleCheck.provider(
            NotificationModule_PendingIntentProviderFactory.create(
                builder.notificationModule, applicationContextProvider, intentFactoryProvider));

    this.miscNotificationFactoryProvider =
        DoubleCheck.provider(
            NotificationModule_NotificationProviderFactory.create(
                builder.notificationModule,
                applicationContextProvider,
                notificationContentIntentProvider));

    // Camera settings are needed only by the camera view wrapper, so they are created just before
    // it.
    this.cameraSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_CameraSettingsFactory.create(
                builder.settingsModule, applicationContextProvider, sharedPreferencesProvider));

    this.cameraViewWrapperProvider =
        DoubleCheck.provider(
            CameraModule_CameraViewWrapperFactory.create(
                builder.cameraModule, miscNotificationFactoryProvider, cameraSettingsProvider));

    // The camera settings activity injector is the only one that uses the camera view wrapper.
    this.cameraSettingsActivityPresenterMembersInjector =
        CameraSettingsActivityPresenter_MembersInjector.create(
            cameraViewWrapperProvider, analyticsProvider);
    // Video options settings need analytics and shared preferences, both assigned earlier.
    this.videoOptionsSettingsPresenterMembersInjector =
        VideoOptionsSettingsPresenter_MembersInjector.create(
            analyticsProvider, sharedPreferencesProvider);

    // This injector and the next three need only analytics and shared preferences, both already
    // assigned.
    this.cameraSettingsFragmentPresenterMembersInjector =
        CameraSettingsFragmentPresenter_MembersInjector.create(analyticsProvider);

    this.videoSettingsPresenterMembersInjector =
        VideoSettingsPresenter_MembersInjector.create(sharedPreferencesProvider, analyticsProvider);

    this.textOverlaySettingsPresenterMembersInjector =
        TextOverlaySettingsPresenter_MembersInjector.create(
            sharedPreferencesProvider, analyticsProvider);

    this.stopSettingsPresenterMembersInjector =
        StopSettingsPresenter_MembersInjector.create(analyticsProvider);

    // canRecord is derived from the uncached isRooted provider and is itself uncached.
    this.canRecordProvider = SetupModule_CanRecordFactory.create(builder.setupModule, isRootedProvider);

    // Tabs use canRecord, so this injector must come after canRecordProvider.
    this.tabsPresenterMembersInjector =
        TabsPresenter_MembersInjector.create(analyticsProvider, canRecordProvider);

    // The app settings injector needs only analytics and isRooted, so its place at the end is not
    // tied to anything after it.
    this.appSettingsFragmentPresenterMembersInjector =
        AppSettingsFragmentPresenter_MembersInjector.create(analyticsProvider, isRootedProvider);
  }

  /**
   * Each inject overload delegates to the matching injector built in initialize and fills the
   * target's injected members from the shared providers.
   */
  @Override
  public void inject(ScreenshotSettingsPresenter presenter) {
    screenshotSettingsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AppSettingsFragmentPresenter presenter) {
    appSettingsFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SettingsPresenter presenter) {
    // SettingsPresenter has no injector of its own; the no-op injector leaves it unchanged.
    MembersInjectors.<SettingsPresenter>noOp().injectMembers(presenter);
  }

  @Override
  public void inject(TabsPresenter presenter) {
    tabsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(VideoSettingsPresenter presenter) {
    videoSettingsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CameraSettingsActivityPresenter presenter) {
    cameraSettingsActivityPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CameraSettingsFragmentPresenter presenter) {
    cameraSettingsFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * The image overlay fragment and its presenter have separate injectors: the fragment gets
   * ImageSettings, while the presenter gets analytics.
   */
  @Override
  public void inject(ImageOverlaySettingsFragment fragment) {
    imageOverlaySettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ImageOverlaySettingsFragmentPresenter presenter) {
    imageOverlaySettingsFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * The text overlay fragment receives TextSettings, while its presenter receives shared
   * preferences and analytics.
   */
  @Override
  public void inject(TextOverlaySettingsFragment fragment) {
    textOverlaySettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TextOverlaySettingsPresenter presenter) {
    textOverlaySettingsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(StopSettingsPresenter presenter) {
    stopSettingsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(VideoOptionsSettingsPresenter presenter) {
    videoOptionsSettingsPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Collects module instances. Each setter rejects null at once via Preconditions.checkNotNull and
   * returns this for chaining.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private SettingsModule settingsModule;
    private AnalyticsModule analyticsModule;
    private SetupModule setupModule;
    private ScreenshotManagerModule screenshotManagerModule;
    private BillingModule billingModule;
    private NavigationModule navigationModule;
    private NotificationModule notificationModule;
    private CameraModule cameraModule;

    private Builder() {}

    /**
     * ApplicationModule is the only module build() will not create, so it must be set first.
     * Calling build() twice reuses the same module instances but gives each component its own
     * providers.
     */
    public SettingsComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // A default is created only when the caller left the field unset.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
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
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      return new DaggerSettingsComponent(this);
    }

    /**
     * Required before build(); it supplies the context, shared preferences, ISharedPreferences and
     * IntentProvider factories.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Setting a module again replaces the earlier one, so the last call before build() wins.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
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

    public Builder cameraModule(CameraModule cameraModule) {
      this.cameraModule = Preconditions.checkNotNull(cameraModule);
      return this;
    }
  }
}
