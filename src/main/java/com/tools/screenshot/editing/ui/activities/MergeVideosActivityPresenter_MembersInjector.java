/*
 * Fills the three package-visible dependency fields of a MergeVideosActivityPresenter from Dagger
 * providers. The constructor, or create(), keeps one Provider per field. injectMembers then calls
 * get() on each provider and assigns the results in this order: domain model, video picker, action
 * handler. The static inject methods each set one field on their own. A null instance makes
 * injectMembers throw NullPointerException before any provider is asked.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeVideosActivityPresenter_MembersInjector
    implements MembersInjector<MergeVideosActivityPresenter> {
  private final Provider<DomainModel> domainModelProvider;

  private final Provider<MediaPicker> videoPickerProvider;

  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  public MergeVideosActivityPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> videoPickerProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider) {
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert videoPickerProvider != null;
    this.videoPickerProvider = videoPickerProvider;
    assert videoActionHandlerProvider != null;
    this.videoActionHandlerProvider = videoActionHandlerProvider;
  }

  @Override
  public void injectMembers(MergeVideosActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether presenters share these objects depends
    // on how each provider is scoped.
    instance.domainModel = domainModelProvider.get();
    instance.videoPicker = videoPickerProvider.get();
    instance.videoActionHandler = videoActionHandlerProvider.get();
  }

  /**
   * Builds the same injector as the constructor and returns it as the MembersInjector interface.
   */
  public static MembersInjector<MergeVideosActivityPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> videoPickerProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider) {
    return new MergeVideosActivityPresenter_MembersInjector(
        domainModelProvider, videoPickerProvider, videoActionHandlerProvider);
  }

  /**
   * Sets only domainModel and leaves the other fields as they are; a null instance fails on the
   * field write.
   */
  public static void injectDomainModel(
      MergeVideosActivityPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectVideoPicker(
      MergeVideosActivityPresenter instance, Provider<MediaPicker> videoPickerProvider) {
    instance.videoPicker = videoPickerProvider.get();
  }

  public static void injectVideoActionHandler(
      MergeVideosActivityPresenter instance,
      Provider<VideoActionHandler> videoActionHandlerProvider) {
    instance.videoActionHandler = videoActionHandlerProvider.get();
  }
}
