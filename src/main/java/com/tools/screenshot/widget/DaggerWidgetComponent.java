/*
 * Wires the home-screen widget and the Quick Settings tile to their dependencies. initialize
 * builds a chain of Providers in which each factory takes providers created before it, and the
 * accessor and inject methods draw from that chain. Providers wrapped in DoubleCheck create their
 * value on the first get and return that same instance for the life of this component; the rest
 * call their factory on every get. The Builder must be given an ApplicationModule, while the other
 * modules fall back to new default instances. Each build yields an independent component with its
 * own cached instances.
 */
package com.tools.screenshot.widget;

import ab.ads.GenericNativeAd;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_GenericNativeAdWidgetFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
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
import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivityPresenter;
import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivityPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWidgetComponent implements WidgetComponent {
  private Provider<Analytics> analyticsProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BoolPreference> rootStatusPreferenceProvider;

  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private MembersInjector<ScreenshotCaptureAppWidgetProvider> widgetMembersInjector;

  private Provider<BillingProcessor> billingProcessorProvider;

  private Provider<Boolean> isPremiumUserProvider;

  private Provider<GenericNativeAd> genericNativeAdProvider;

  private MembersInjector<ToggleScreenshotServiceActivityPresenter> presenterMembersInjector;

  /**
   * Only reached from Builder.build, which has already filled every module it uses. The assert
   * runs only when JVM assertions are enabled.
   */
  private DaggerWidgetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments must stay in this order because each factory is handed providers assigned
   * above it; moving one earlier would pass a field that is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    this.rootStatusPreferenceProvider = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));

    // Not wrapped in DoubleCheck, so the rooted flag is recomputed from the root status preference
    // on each get rather than cached.
    this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);

    // The screenshot manager is cached per component, so the widget injector, the presenter
    // injector and screenshotManager() all share the one instance this component creates.
    this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));

    this.widgetMembersInjector = ScreenshotCaptureAppWidgetProvider_MembersInjector.create(this.screenshotManagerProvider);

    // The billing processor, premium flag and native ad are unscoped, so every presenter injection
    // gets fresh ones from these factories.
    this.billingProcessorProvider = BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);

    this.isPremiumUserProvider = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);

    this.genericNativeAdProvider = ApplicationModule_GenericNativeAdWidgetFactory.create(builder.applicationModule, contextProvider, isPremiumUserProvider);

    this.presenterMembersInjector = ToggleScreenshotServiceActivityPresenter_MembersInjector.create(screenshotManagerProvider, analyticsProvider, genericNativeAdProvider);
  }

  @Override
  public Analytics analytics() {
    // Returns the same cached Analytics on every call to this component.
    return analyticsProvider.get();
  }

  @Override
  public ScreenshotManager screenshotManager() {
    return screenshotManagerProvider.get();
  }

  @Override
  public void inject(ScreenshotCaptureAppWidgetProvider screenshotCaptureAppWidgetProvider) {
    widgetMembersInjector.injectMembers(screenshotCaptureAppWidgetProvider);
  }

  @Override
  public void inject(ToggleScreenshotServiceActivityPresenter toggleScreenshotServiceActivityPresenter) {
    presenterMembersInjector.injectMembers(toggleScreenshotServiceActivityPresenter);
  }

  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private ApplicationModule applicationModule;

    private SetupModule setupModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private BillingModule billingModule;

    private Builder() {  
    }

    /**
     * Defaults are filled in here rather than in the constructor, so modules supplied earlier
     * through the setters take precedence. ApplicationModule has no default because its factories
     * supply the Context that the other providers depend on.
     */
    public WidgetComponent build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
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
      return new DaggerWidgetComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder triggersModule(TriggersModule triggersModule) {
      // Still rejects null even though the module is then discarded.
      Preconditions.checkNotNull(triggersModule);
      return this;
    }

    /**
     * Each setter throws on null, so a module can only be left unset by not calling its setter;
     * calling one twice keeps the last value.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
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

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }
  }
}
