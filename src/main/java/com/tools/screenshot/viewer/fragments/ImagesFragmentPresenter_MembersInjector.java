/*
 * Fills the presenter's @Inject fields from providers. create builds the injector from one
 * provider per field, and injectMembers copies one value from each provider into the matching
 * field of a given presenter. The static inject methods each set a single field for callers that
 * need only one. ImagesFragment.onCreate depends on this through component.inject(presenter) after
 * constructing the presenter, since the constructor sets only viewRef.
 */
package com.tools.screenshot.viewer.fragments;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider for each injected field of ImagesFragmentPresenter and can inject any number
 * of presenter instances.
 */
public final class ImagesFragmentPresenter_MembersInjector
    implements MembersInjector<ImagesFragmentPresenter> {
  private final Provider<DomainModel> domainModelProvider;

  private final Provider<ImageActionHandler> imageActionHandlerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ExtrasGetter> extrasGetterProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * The asserts catch null providers only when Java assertions are enabled; otherwise a null
   * provider shows up later as a NullPointerException inside injectMembers.
   */
  public ImagesFragmentPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert imageActionHandlerProvider != null;
    this.imageActionHandlerProvider = imageActionHandlerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert sortMenuPresenterProvider != null;
    this.sortMenuPresenterProvider = sortMenuPresenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert extrasGetterProvider != null;
    this.extrasGetterProvider = extrasGetterProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Static factory that passes its seven providers to the constructor in the same order.
   */
  public static MembersInjector<ImagesFragmentPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new ImagesFragmentPresenter_MembersInjector(
        domainModelProvider,
        imageActionHandlerProvider,
        analyticsProvider,
        sortMenuPresenterProvider,
        navigatorProvider,
        extrasGetterProvider,
        intentFactoryProvider);
  }

  @Override
  public final void injectMembers(ImagesFragmentPresenter instance) {
    // A null instance fails at once with a clear message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per field on each injection, so whether two presenters share an object
    // depends on the scope behind each provider.
    instance.domainModel = domainModelProvider.get();
    instance.imageActionHandler = imageActionHandlerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.sortMenuPresenter = sortMenuPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.extrasGetter = extrasGetterProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }

  /**
   * Sets only domainModel and leaves the other fields untouched; the methods below do the same for
   * one field each.
   */
  public static void injectDomainModel(
      ImagesFragmentPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectImageActionHandler(
      ImagesFragmentPresenter instance, Provider<ImageActionHandler> imageActionHandlerProvider) {
    instance.imageActionHandler = imageActionHandlerProvider.get();
  }

  public static void injectAnalytics(
      ImagesFragmentPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectSortMenuPresenter(
      ImagesFragmentPresenter instance,
      Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider) {
    // The provider's generic type must match the SortMenuPresenter<IItem> field type exactly.
    instance.sortMenuPresenter = sortMenuPresenterProvider.get();
  }

  public static void injectNavigator(
      ImagesFragmentPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectExtrasGetter(
      ImagesFragmentPresenter instance, Provider<ExtrasGetter> extrasGetterProvider) {
    instance.extrasGetter = extrasGetterProvider.get();
  }

  public static void injectIntentFactory(
      ImagesFragmentPresenter instance, Provider<IntentFactory> intentFactoryProvider) {
    // Fills the intentFactory field that ImagesFragment.view uses to build the folder-viewing
    // intent.
    instance.intentFactory = intentFactoryProvider.get();
  }
}
