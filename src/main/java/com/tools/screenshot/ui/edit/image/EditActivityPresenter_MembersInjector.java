/*
 * Each provider is queried once per injection, in the order below. The results are written
 * straight into the presenter's package-private fields, which is why this class shares its
 * package. The static inject methods let a caller set one field at a time from a provider it
 * already holds.
 */
package com.tools.screenshot.ui.edit.image;

import ab.ads.GenericNativeAd;
import ab.commands.AsyncCommand;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the six injected fields of EditActivityPresenter. The native ad provider may return null
 * (for premium users), and that null is assigned as it is.
 */
public final class EditActivityPresenter_MembersInjector
    implements MembersInjector<EditActivityPresenter> {
  private final Provider<ExtrasGetter> extrasGetterProvider;

  private final Provider<DomainModel> domainModelProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies what the presenter's DELETE_IMAGE-qualified field receives; which binding it wraps is
   * decided by the caller of create().
   */
  private final Provider<AsyncCommand<Image, Void, Boolean>> deleteImageProvider;

  private final Provider<GenericNativeAd> genericNativeAdImageSavedProvider;

  public EditActivityPresenter_MembersInjector(
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AsyncCommand<Image, Void, Boolean>> deleteImageProvider,
      Provider<GenericNativeAd> genericNativeAdImageSavedProvider) {
    // Each assert runs only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first injection.
    assert extrasGetterProvider != null;
    this.extrasGetterProvider = extrasGetterProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert deleteImageProvider != null;
    this.deleteImageProvider = deleteImageProvider;
    assert genericNativeAdImageSavedProvider != null;
    this.genericNativeAdImageSavedProvider = genericNativeAdImageSavedProvider;
  }

  public static MembersInjector<EditActivityPresenter> create(
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AsyncCommand<Image, Void, Boolean>> deleteImageProvider,
      Provider<GenericNativeAd> genericNativeAdImageSavedProvider) {
    return new EditActivityPresenter_MembersInjector(
        extrasGetterProvider,
        domainModelProvider,
        intentFactoryProvider,
        analyticsProvider,
        deleteImageProvider,
        genericNativeAdImageSavedProvider);
  }

  @Override
  public void injectMembers(EditActivityPresenter instance) {
    // Rejects a null presenter before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one provider throws, the fields before it are already set and the ones after it stay
    // null.
    instance.extrasGetter = extrasGetterProvider.get();
    instance.domainModel = domainModelProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
    instance.analytics = analyticsProvider.get();
    // get() is called again on each injection, so the presenter receives whatever command instance
    // the binding hands out at that moment.
    instance.deleteImage = deleteImageProvider.get();
    instance.genericNativeAdImageSaved = genericNativeAdImageSavedProvider.get();
  }

  /**
   * None of the static methods check for null: a null instance throws a plain NullPointerException
   * on the field write.
   */
  public static void injectExtrasGetter(
      EditActivityPresenter instance, Provider<ExtrasGetter> extrasGetterProvider) {
    instance.extrasGetter = extrasGetterProvider.get();
  }

  public static void injectDomainModel(
      EditActivityPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectIntentFactory(
      EditActivityPresenter instance, Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }

  public static void injectAnalytics(
      EditActivityPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectDeleteImage(
      EditActivityPresenter instance, Provider<AsyncCommand<Image, Void, Boolean>> deleteImageProvider) {
    instance.deleteImage = deleteImageProvider.get();
  }

  /**
   * A null from this provider leaves the presenter without an ad; its destroy() then has nothing
   * to release.
   */
  public static void injectGenericNativeAdImageSaved(
      EditActivityPresenter instance, Provider<GenericNativeAd> genericNativeAdImageSavedProvider) {
    instance.genericNativeAdImageSaved = genericNativeAdImageSavedProvider.get();
  }
}
