/*
 * Implements Dagger's MembersInjector for VideosFragmentPresenter: the nine Providers handed to
 * the constructor or create are kept, and injectMembers copies one value from each into the
 * presenter's matching field. The static inject methods do the same for one field at a time, from
 * a Provider passed in, without needing an injector object. Nothing is cached here, so whether two
 * injections share an object is decided by each Provider's own scope. The presenter's fields are
 * written directly, so they must stay non-private and this class must stay in the presenter's
 * package.
 */
package com.tools.screenshot.viewer.fragments;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.clipboard.ClipboardService;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the nine injected fields of VideosFragmentPresenter, each from its own Provider, read
 * again on every injectMembers call.
 */
public final class VideosFragmentPresenter_MembersInjector
    implements MembersInjector<VideosFragmentPresenter> {
  /**
   * One Provider per injected field, in the same order as the constructor parameters and the
   * assignments in injectMembers; none is replaced after construction.
   */
  private final Provider<VideoSettings> settingsProvider;

  private final Provider<DomainModel> domainModelProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  private final Provider<EnterTextDialog> enterTextDialogProvider;

  private final Provider<ClipboardService> clipboardServiceProvider;

  private final Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public VideosFragmentPresenter_MembersInjector(
      Provider<VideoSettings> settingsProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<Analytics> analyticsProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<EnterTextDialog> enterTextDialogProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null Provider is stored
    // and fails with a NullPointerException at the first injectMembers call.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert videoActionHandlerProvider != null;
    this.videoActionHandlerProvider = videoActionHandlerProvider;
    assert enterTextDialogProvider != null;
    this.enterTextDialogProvider = enterTextDialogProvider;
    assert clipboardServiceProvider != null;
    this.clipboardServiceProvider = clipboardServiceProvider;
    assert sortMenuPresenterProvider != null;
    this.sortMenuPresenterProvider = sortMenuPresenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Only forwards its arguments to the constructor, in the same order, and returns the result
   * typed as the MembersInjector interface, so callers depend on nothing but injectMembers.
   */
  public static MembersInjector<VideosFragmentPresenter> create(
      Provider<VideoSettings> settingsProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<Analytics> analyticsProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<EnterTextDialog> enterTextDialogProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new VideosFragmentPresenter_MembersInjector(
        settingsProvider,
        domainModelProvider,
        analyticsProvider,
        videoActionHandlerProvider,
        enterTextDialogProvider,
        clipboardServiceProvider,
        sortMenuPresenterProvider,
        navigatorProvider,
        intentFactoryProvider);
  }

  @Override
  public final void injectMembers(VideosFragmentPresenter instance) {
    // A null presenter is rejected before any Provider is called, so no Provider does work for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order with one get() each; if a Provider throws, the fields
    // before it are already set and those after it keep their old values.
    instance.settings = settingsProvider.get();
    instance.domainModel = domainModelProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.videoActionHandler = videoActionHandlerProvider.get();
    instance.enterTextDialog = enterTextDialogProvider.get();
    instance.clipboardService = clipboardServiceProvider.get();
    instance.sortMenuPresenter = sortMenuPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers have no null check: a null instance fails with a
   * plain NullPointerException at the field write, after the Provider's get() has already run.
   */
  public static void injectSettings(
      VideosFragmentPresenter instance, Provider<VideoSettings> settingsProvider) {
    instance.settings = settingsProvider.get();
  }

  public static void injectDomainModel(
      VideosFragmentPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectAnalytics(
      VideosFragmentPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectVideoActionHandler(
      VideosFragmentPresenter instance, Provider<VideoActionHandler> videoActionHandlerProvider) {
    instance.videoActionHandler = videoActionHandlerProvider.get();
  }

  public static void injectEnterTextDialog(
      VideosFragmentPresenter instance, Provider<EnterTextDialog> enterTextDialogProvider) {
    instance.enterTextDialog = enterTextDialogProvider.get();
  }

  public static void injectClipboardService(
      VideosFragmentPresenter instance, Provider<ClipboardService> clipboardServiceProvider) {
    instance.clipboardService = clipboardServiceProvider.get();
  }

  public static void injectSortMenuPresenter(
      VideosFragmentPresenter instance,
      Provider<SortMenuPresenter<IItem>> sortMenuPresenterProvider) {
    instance.sortMenuPresenter = sortMenuPresenterProvider.get();
  }

  public static void injectNavigator(
      VideosFragmentPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Each of these nine helpers writes exactly the field that the same-named line in injectMembers
   * writes, so both paths leave the presenter in the same state.
   */
  public static void injectIntentFactory(
      VideosFragmentPresenter instance, Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }
}
