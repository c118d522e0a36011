/*
 * Wires the objects that broadcast receivers ask for, using Dagger providers. A caller fills the
 * Builder with modules and calls build(), which supplies default modules where none was set and
 * passes the Builder to the constructor. initialize() then links each provider to the providers it
 * depends on. The two accessor methods read from those providers, so nothing is created until
 * first asked for. The DoubleCheck-wrapped providers return the same instance for the life of the
 * component.
 */
package com.tools.screenshot.receivers;

import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_IntentProviderFactory;
import com.tools.screenshot.application.ApplicationModule_PreferencesFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.billing.BillingModule;
import com.tools.screenshot.ui.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.ui.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_AppSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

public final class DaggerReceiverComponent implements ReceiverComponent {
  private Provider<Context> context;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<ISharedPreferences> preferences;

  private Provider<AppSettings> appSettings;

  private Provider<BillingProcessor> billingProcessor;

  private Provider<Boolean> isPremiumUser;

  private Provider<ScreenshotSettings> screenshotSettings;

  private Provider<IntentProvider> intentProvider;

  private Provider<IntentFactory> intentFactory;

  private DaggerReceiverComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: each factory receives the provider fields already set
   * above it, so moving a line below one of its users would pass null into that user's factory.
   * For example, appSettings needs context, sharedPreferences and preferences, which the three
   * lines above it assign first.
   */
  private void initialize(final Builder builder) {

    this.context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    this.preferences = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(builder.applicationModule));

    this.appSettings = DoubleCheck.provider(SettingsModule_AppSettingsFactory.create(builder.settingsModule, context, sharedPreferences, preferences));

    // billingProcessor and isPremiumUser are not wrapped in DoubleCheck, so every get() on them
    // goes back to their factory instead of returning a cached value.
    this.billingProcessor = BillingModule_BillingProcessorFactory.create(builder.billingModule, context);

    this.isPremiumUser = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessor);

    this.screenshotSettings = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(builder.settingsModule, context, sharedPreferences, preferences));

    this.intentProvider = DoubleCheck.provider(ApplicationModule_IntentProviderFactory.create(builder.applicationModule));

    // intentFactory is built from four providers, including the uncached isPremiumUser; the
    // IntentFactory itself is cached after the first get().
    this.intentFactory = DoubleCheck.provider(NavigationModule_IntentFactoryFactory.create(builder.navigationModule, context, isPremiumUser, screenshotSettings, intentProvider));
  }

  @Override
  public AppSettings appSettings() {
    // The first call creates AppSettings through its chain of cached providers; later calls return
    // that same instance.
    return appSettings.get();
  }

  @Override
  public IntentFactory intentFactory() {
    return intentFactory.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private SettingsModule settingsModule;

    private BillingModule billingModule;

    private NavigationModule navigationModule;

    private Builder() {
    }

    /**
     * Only ApplicationModule is required, because the context, preferences and intent provider
     * bindings come from it; the other three modules fall back to new default instances. Each
     * build() makes a separate component with its own caches.
     */
    public ReceiverComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      return new DaggerReceiverComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = checkNotNull(applicationModule);
      return this;
    }

    /**
     * The module is not stored because no binding here uses it. The call only rejects null, since
     * checkNotNull throws NullPointerException, and returns the builder for chaining.
     */
    @Deprecated
    public Builder triggersModule(TriggersModule triggersModule) {
      checkNotNull(triggersModule);
      return this;
    }

    @Deprecated
    public Builder setupModule(SetupModule setupModule) {
      checkNotNull(setupModule);
      return this;
    }

    /**
     * Replaces the default SettingsModule that build() would otherwise create; null is rejected.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = checkNotNull(settingsModule);
      return this;
    }

    @Deprecated
    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      checkNotNull(screenshotManagerModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = checkNotNull(billingModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = checkNotNull(navigationModule);
      return this;
    }
  }
}
