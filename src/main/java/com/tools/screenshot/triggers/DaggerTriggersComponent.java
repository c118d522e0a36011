/*
 * Wires the providers behind TriggersComponent. build() fills in any missing modules, then the
 * constructor calls initialize() to chain factory providers in dependency order. inject() and the
 * accessor methods then read from those providers. Most preferences and the screenshot manager are
 * wrapped in DoubleCheck, so the first get() creates them and later calls reuse that object.
 * isRooted, billing, the ad and canRecord are plain factories, evaluated again on each get().
 * Building the component creates only provider objects; the real objects are made on first use.
 */
package com.tools.screenshot.triggers;

import ab.ads.AdFactory;
import ab.ads.GenericNativeAd;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_AdFactoryFactory;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_GenericNativeAdTriggersFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_CanRecordFactory;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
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
import com.tools.screenshot.triggers.ui.fragments.TriggersFragmentPresenter;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragmentPresenter_MembersInjector;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the provider graph of the triggers screen. Every build() makes a separate graph, so the
 * DoubleCheck-cached preferences and manager are shared by the presenter and the views of one
 * screen, not across the process; the values themselves live in the shared preferences.
 */
public final class DaggerTriggersComponent implements TriggersComponent {
  /**
   * Cached, so every factory that takes a Context gets the same object from ApplicationModule.
   */
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BoolPreference> rootStatusPreferenceProvider;

  /**
   * Feeds the manager, canRecord and the presenter. Because it is unscoped, reads taken at
   * different times can differ if the stored root status changes between them.
   */
  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<ButtonsComboPreference> buttonsComboPreferenceProvider;

  private Provider<OverlayButtonPreference> overlayButtonPreferenceProvider;

  private Provider<NotificationPreference> notificationPreferenceProvider;

  private Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  private Provider<ShakePreference> shakePreferenceProvider;

  private Provider<ShakeForcePreference> shakeForcePreferenceProvider;

  private Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider;

  private Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider;

  /**
   * This provider and the next are not passed to the presenter injector; they are reached only
   * through the accessor methods below.
   */
  private Provider<OnShakePreference> onShakePreferenceProvider;

  private Provider<OnOverlayClickPreference> onOverlayClickPreferenceProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<BillingProcessor> billingProcessorProvider;

  private Provider<Boolean> isPremiumUserProvider;

  private Provider<AdFactory> adFactoryProvider;

  private Provider<GenericNativeAd> genericNativeAdTriggersProvider;

  private Provider<Boolean> canRecordProvider;

  /**
   * Created once in initialize(); inject() reuses it for every presenter.
   */
  private MembersInjector<TriggersFragmentPresenter> triggersFragmentPresenterMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already filled every module
   * field.
   */
  private DaggerTriggersComponent(Builder builder) {
    // This check runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new builder, and each build() from it makes a separate graph.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before it is passed to a later factory, or the
   * factory captures null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider keeps the first get() result of the wrapped factory and returns it
    // afterwards; the same wrapping marks every binding below that is meant to be shared within
    // this graph.
    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    // Every preference below reads from this single shared instance, so it must stay first.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    // Cached, so every reader shares one BoolPreference, while isRooted still reads its current
    // value on each get().
    this.rootStatusPreferenceProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, sharedPreferencesProvider));

    // Not cached, so each get() reads the current root status.
    this.isRootedProvider =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);

    // Scoped, so isRooted is read only once here, when the manager is first created.
    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule,
                contextProvider,
                sharedPreferencesProvider,
                isRootedProvider));

    // The ten trigger preferences from here on depend only on the shared preferences, so their
    // order among themselves does not matter.
    this.buttonsComboPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_ButtonsComboPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.overlayButtonPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_OverlayButtonPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.notificationPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_NotificationPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.hideNotificationIconPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_HideNotificationIconPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.shakePreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_ShakePreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.shakeForcePreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_ShakeForcePreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.overlayButtonSizePreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_OverlayButtonSizePreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.overlayButtonOpacityPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_OverlayButtonOpacityPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.onShakePreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_OnShakePreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    this.onOverlayClickPreferenceProvider =
        DoubleCheck.provider(
            TriggersModule_OnOverlayClickPreferenceFactory.create(
                builder.triggersModule, sharedPreferencesProvider));

    // Analytics takes no other provider, so its only ordering constraint is coming before the
    // injector.
    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    // Billing processor and premium flag are not cached; each ad request asks the modules again.
    this.billingProcessorProvider =
        BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);

    // Must come after billingProcessorProvider, which it captures; each get() asks for a processor
    // again.
    this.isPremiumUserProvider =
        BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);

    // Cached, so one AdFactory serves every ad this graph creates.
    this.adFactoryProvider =
        DoubleCheck.provider(
            ApplicationModule_AdFactoryFactory.create(builder.applicationModule, contextProvider));

    // Unscoped and @Nullable: premium users get null, and each injection gets a new ad.
    this.genericNativeAdTriggersProvider =
        ApplicationModule_GenericNativeAdTriggersFactory.create(
            builder.applicationModule, isPremiumUserProvider, adFactoryProvider);

    // Built on the uncached root-status read, so canRecord also follows the status stored at the
    // time of each get().
    this.canRecordProvider = SetupModule_CanRecordFactory.create(builder.setupModule, isRootedProvider);

    // Must be last: it captures fourteen providers, each of which must already be non-null.
    this.triggersFragmentPresenterMembersInjector =
        TriggersFragmentPresenter_MembersInjector.create(
            screenshotManagerProvider,
            buttonsComboPreferenceProvider,
            overlayButtonPreferenceProvider,
            notificationPreferenceProvider,
            hideNotificationIconPreferenceProvider,
            shakePreferenceProvider,
            shakeForcePreferenceProvider,
            overlayButtonSizePreferenceProvider,
            overlayButtonOpacityPreferenceProvider,
            analyticsProvider,
            isRootedProvider,
            sharedPreferencesProvider,
            genericNativeAdTriggersProvider,
            canRecordProvider);
  }

  @Override
  public void inject(TriggersFragmentPresenter presenter) {
    // Fills the presenter's fields from the providers captured in initialize(). Injecting the same
    // presenter again re-reads every provider: the cached bindings return the same objects, and
    // the unscoped ones make new ones.
    triggersFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public Analytics analytics() {
    // The same cached Analytics that the presenter receives from this graph.
    return analyticsProvider.get();
  }

  @Override
  public ShakeForcePreference shakeForcePreference() {
    // The same instance the presenter receives, because the provider is cached.
    return shakeForcePreferenceProvider.get();
  }

  @Override
  public OnShakePreference onShakePreference() {
    // Not injected into the presenter, so this accessor is the only way out of the graph; repeated
    // calls return one instance.
    return onShakePreferenceProvider.get();
  }

  @Override
  public OnOverlayClickPreference onOverlayClickPreference() {
    // Like onShakePreference(), cached and reachable only through this accessor.
    return onOverlayClickPreferenceProvider.get();
  }

  /**
   * Collects the modules for one graph. Each setter rejects null at once and returns the builder
   * for chaining. Calling a setter again replaces the module set earlier.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private SetupModule setupModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private TriggersModule triggersModule;

    private AnalyticsModule analyticsModule;

    private BillingModule billingModule;

    private Builder() {
    }

    /**
     * Only ApplicationModule is mandatory because it is built with a Context; the other modules
     * fall back to no-argument instances.
     */
    public TriggersComponent build() {
      // Checked in build() rather than in the setter, so a forgotten call fails here with the
      // module's name in the message.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // A default is made only when no module was set, so a module passed in beforehand is kept.
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      // initialize() reads the module fields once and the factories capture them, so changing the
      // builder later does not affect this component.
      return new DaggerTriggersComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected here with a NullPointerException, so build() only has to test for a
      // missing call.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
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

    public Builder triggersModule(TriggersModule triggersModule) {
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }
  }
}
