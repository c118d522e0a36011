/*
 * Fills the three @Inject fields of a MergeImagesActivityPresenter. create wraps the providers;
 * injectMembers reads each provider anew on every call, so an unscoped binding would give each
 * presenter a fresh object. The static inject methods set one field each from the provider they
 * are handed, with no check on the instance.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the presenter's three fields from providers. Every
 * injectMembers call asks each provider again.
 */
public final class MergeImagesActivityPresenter_MembersInjector
    implements MembersInjector<MergeImagesActivityPresenter> {
  private final Provider<DomainModel> domainModelProvider;

  private final Provider<MediaPicker> imagePickerProvider;

  private final Provider<ExtrasGetter> extrasGetterProvider;

  public MergeImagesActivityPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> imagePickerProvider,
      Provider<ExtrasGetter> extrasGetterProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider is stored and
    // fails at the first injectMembers call.
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert imagePickerProvider != null;
    this.imagePickerProvider = imagePickerProvider;
    assert extrasGetterProvider != null;
    this.extrasGetterProvider = extrasGetterProvider;
  }

  public static MembersInjector<MergeImagesActivityPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> imagePickerProvider,
      Provider<ExtrasGetter> extrasGetterProvider) {
    return new MergeImagesActivityPresenter_MembersInjector(
        domainModelProvider, imagePickerProvider, extrasGetterProvider);
  }

  @Override
  public void injectMembers(MergeImagesActivityPresenter instance) {
    // A null instance fails at once with this message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; a provider that throws leaves the later fields unset.
    instance.domainModel = domainModelProvider.get();
    instance.imagePicker = imagePickerProvider.get();
    instance.extrasGetter = extrasGetterProvider.get();
  }

  /**
   * Sets only domainModel, for callers that inject fields one at a time.
   */
  public static void injectDomainModel(
      MergeImagesActivityPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectImagePicker(
      MergeImagesActivityPresenter instance, Provider<MediaPicker> imagePickerProvider) {
    instance.imagePicker = imagePickerProvider.get();
  }

  public static void injectExtrasGetter(
      MergeImagesActivityPresenter instance, Provider<ExtrasGetter> extrasGetterProvider) {
    instance.extrasGetter = extrasGetterProvider.get();
  }
}
