/*
 * Sets the domainModel field of a MergedImagesPreviewActivityPresenter from a Provider.
 * injectMembers throws NullPointerException for a null instance, then calls get() once per
 * injection. create() and the static injectDomainModel are other ways to do the same assignment.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergedImagesPreviewActivityPresenter_MembersInjector
    implements MembersInjector<MergedImagesPreviewActivityPresenter> {
  private final Provider<DomainModel> domainModelProvider;

  public MergedImagesPreviewActivityPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider) {
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public void injectMembers(MergedImagesPreviewActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.domainModel = domainModelProvider.get();
  }

  public static MembersInjector<MergedImagesPreviewActivityPresenter> create(
      Provider<DomainModel> domainModelProvider) {
    return new MergedImagesPreviewActivityPresenter_MembersInjector(domainModelProvider);
  }

  public static void injectDomainModel(
      MergedImagesPreviewActivityPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }
}
