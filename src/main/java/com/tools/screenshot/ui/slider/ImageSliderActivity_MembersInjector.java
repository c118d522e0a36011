/*
 * Fills the three injected fields of an ImageSliderActivity from providers that are stored when
 * the injector is built. injectMembers sets all three fields from fresh get() calls. Each static
 * inject method sets a single field from a provider passed in, so a caller can inject fields one
 * at a time without building an injector. The fields are assigned directly, so they must be
 * visible within this package.
 */
package com.tools.screenshot.ui.slider;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSliderActivity_MembersInjector
    implements MembersInjector<ImageSliderActivity> {
  private final Provider<ExtrasGetter> extrasGetterProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public ImageSliderActivity_MembersInjector(
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Analytics> analyticsProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails only later, at get().
    assert extrasGetterProvider != null;
    this.extrasGetterProvider = extrasGetterProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ImageSliderActivity> create(
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new ImageSliderActivity_MembersInjector(
        extrasGetterProvider, intentFactoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ImageSliderActivity instance) {
    // A null activity fails here with a clear message, not at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether the activity receives shared or new instances
    // depends on how each provider is scoped.
    instance.extrasGetter = extrasGetterProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static void injectExtrasGetter(
      ImageSliderActivity instance, Provider<ExtrasGetter> extrasGetterProvider) {
    instance.extrasGetter = extrasGetterProvider.get();
  }

  public static void injectIntentFactory(
      ImageSliderActivity instance, Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }

  public static void injectAnalytics(
      ImageSliderActivity instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
