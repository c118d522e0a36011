/*
 * Dagger injector for TrimVideoActivityPresenter. The constructor or create stores one Provider
 * per injected field. injectMembers fills all three fields from them, and the static inject
 * methods each set a single field. Every call asks its provider again, so whether the presenter
 * gets a shared or a new object depends on how that provider is scoped.
 */
package com.tools.screenshot.editing.ui.activities;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.video.VideoActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the presenter's three fields from providers. Every
 * injectMembers call asks each provider again.
 */
public final class TrimVideoActivityPresenter_MembersInjector
    implements MembersInjector<TrimVideoActivityPresenter> {
  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DomainModel> domainModelProvider;

  public TrimVideoActivityPresenter_MembersInjector(
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DomainModel> domainModelProvider) {
    // Java assertions run only when enabled, so otherwise a null provider surfaces later, as a
    // NullPointerException on get().
    assert videoActionHandlerProvider != null;
    this.videoActionHandlerProvider = videoActionHandlerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  public static MembersInjector<TrimVideoActivityPresenter> create(
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DomainModel> domainModelProvider) {
    return new TrimVideoActivityPresenter_MembersInjector(
        videoActionHandlerProvider, analyticsProvider, domainModelProvider);
  }

  @Override
  public void injectMembers(TrimVideoActivityPresenter instance) {
    // Fails at once on a null presenter instead of partway through setting fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in declaration order; a provider that throws leaves the later fields
    // unset.
    instance.videoActionHandler = videoActionHandlerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.domainModel = domainModelProvider.get();
  }

  /**
   * Sets only one field; unlike injectMembers, none of these static methods checks instance for
   * null first.
   */
  public static void injectVideoActionHandler(
      TrimVideoActivityPresenter instance,
      Provider<VideoActionHandler> videoActionHandlerProvider) {
    instance.videoActionHandler = videoActionHandlerProvider.get();
  }

  public static void injectAnalytics(
      TrimVideoActivityPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectDomainModel(
      TrimVideoActivityPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }
}
