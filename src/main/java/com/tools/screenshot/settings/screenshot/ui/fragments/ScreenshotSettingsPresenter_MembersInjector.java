/*
 * Implements Dagger's MembersInjector for the screenshot tab presenter. The component obtains it
 * through create with one provider per field and then calls injectMembers, which takes a value
 * from each provider and writes it straight into the presenter's package-private fields. The
 * static inject methods do the same for one field at a time; writing fields directly is why they
 * are not private and why this class lives in the presenter's package.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.content.SharedPreferences;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five injected fields of a ScreenshotSettingsPresenter, in the order of create().
 */
public final class ScreenshotSettingsPresenter_MembersInjector implements MembersInjector<ScreenshotSettingsPresenter> {
  /**
   * The providers are kept rather than their values, so every injection calls get again and may
   * receive a new object unless the binding is scoped.
   */
  private final Provider<Analytics> analyticsProvider;

  /**
   * Boxed Boolean: assigning it to the primitive field unboxes it, so a provider returning null
   * throws a NullPointerException during injection.
   */
  private final Provider<Boolean> isRootedProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  public ScreenshotSettingsPresenter_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isRootedProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert screenshotSettingsProvider != null;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
  }

  /**
   * Factory the component uses; it only forwards to the constructor.
   */
  public static MembersInjector<ScreenshotSettingsPresenter> create(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isRootedProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    return new ScreenshotSettingsPresenter_MembersInjector(analyticsProvider, isRootedProvider, screenshotManagerProvider, sharedPreferencesProvider, screenshotSettingsProvider);
  }

  @Override public void injectMembers(ScreenshotSettingsPresenter instance) {
    // Rejects a null target up front with a clear message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if a provider throws, the fields after it stay
    // unset.
    instance.analytics = analyticsProvider.get();
    instance.isRooted = isRootedProvider.get();
    instance.screenshotManager = screenshotManagerProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.screenshotSettings = screenshotSettingsProvider.get();
  }

  /**
   * The single-field injectors skip the null check on instance.
   */
  public static void injectAnalytics(ScreenshotSettingsPresenter instance,
      Provider<Analytics> analyticsProvider) {
    // With a null instance, analyticsProvider.get still runs before the field write throws a
    // NullPointerException.
    instance.analytics = analyticsProvider.get();
  }

  public static void injectIsRooted(ScreenshotSettingsPresenter instance,
      Provider<Boolean> isRootedProvider) {
    // The same unboxing as in injectMembers applies: a null from the provider throws here.
    instance.isRooted = isRootedProvider.get();
  }

  public static void injectScreenshotManager(ScreenshotSettingsPresenter instance,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    instance.screenshotManager = screenshotManagerProvider.get();
  }

  public static void injectSharedPreferences(ScreenshotSettingsPresenter instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectScreenshotSettings(ScreenshotSettingsPresenter instance,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    instance.screenshotSettings = screenshotSettingsProvider.get();
  }
}
