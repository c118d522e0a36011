/*
 * Fills MainActivity's injected fields from one Provider per field. The constructor, reached
 * through create, stores the eleven providers and asserts that each is non-null. injectMembers
 * rejects a null activity, then sets every field by calling get() on its provider once. The static
 * inject methods each set one field from a provider passed in, without needing an injector
 * instance.
 */
package com.tools.screenshot.ui;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.dialogs.ShareDialog;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.plusone.PlusOneManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The two Boolean providers differ only by position, so constructor order alone decides which
   * one feeds isPremiumUser and which feeds isRooted.
   */
  private final Provider<Boolean> isPremiumUserProvider;
  private final Provider<Boolean> isRootedProvider;
  private final Provider<ScreenshotManager> screenshotManagerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<PlusOneManager> plusOneManagerProvider;
  private final Provider<ShareDialog.Builder> shareDialogBuilderProvider;
  private final Provider<RateDialogBuilder> rateDialogBuilderProvider;
  private final Provider<RateViewPresenter> rateViewPresenterProvider;
  private final Provider<ExtrasGetter> extrasGetterProvider;
  private final Provider<String> messageToShareProvider;
  private final Provider<IntentFactory> intentFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<Boolean> isPremiumUserProvider,
      Provider<Boolean> isRootedProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PlusOneManager> plusOneManagerProvider,
      Provider<ShareDialog.Builder> shareDialogBuilderProvider,
      Provider<RateDialogBuilder> rateDialogBuilderProvider,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<String> messageToShareProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    // Java assert statements run only when assertions are enabled; otherwise a null provider is
    // accepted here and fails later at its first get().
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert plusOneManagerProvider != null;
    this.plusOneManagerProvider = plusOneManagerProvider;
    assert shareDialogBuilderProvider != null;
    this.shareDialogBuilderProvider = shareDialogBuilderProvider;
    assert rateDialogBuilderProvider != null;
    this.rateDialogBuilderProvider = rateDialogBuilderProvider;
    assert rateViewPresenterProvider != null;
    this.rateViewPresenterProvider = rateViewPresenterProvider;
    assert extrasGetterProvider != null;
    this.extrasGetterProvider = extrasGetterProvider;
    assert messageToShareProvider != null;
    this.messageToShareProvider = messageToShareProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Forwards all eleven providers to the constructor in the same order, so any caller must keep
   * that parameter order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Boolean> isPremiumUserProvider,
      Provider<Boolean> isRootedProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PlusOneManager> plusOneManagerProvider,
      Provider<ShareDialog.Builder> shareDialogBuilderProvider,
      Provider<RateDialogBuilder> rateDialogBuilderProvider,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<String> messageToShareProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new MainActivity_MembersInjector(
        isPremiumUserProvider,
        isRootedProvider,
        screenshotManagerProvider,
        analyticsProvider,
        plusOneManagerProvider,
        shareDialogBuilderProvider,
        rateDialogBuilderProvider,
        rateViewPresenterProvider,
        extrasGetterProvider,
        messageToShareProvider,
        intentFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity throws NullPointerException with a message before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the order the providers are declared. isPremiumUser and isRooted are
    // primitive booleans, so a null Boolean from either provider would throw NullPointerException
    // on unboxing here.
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.isRooted = isRootedProvider.get();
    instance.screenshotManager = screenshotManagerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.plusOneManager = plusOneManagerProvider.get();
    instance.shareDialogBuilder = shareDialogBuilderProvider.get();
    instance.rateDialogBuilder = rateDialogBuilderProvider.get();
    instance.rateViewPresenter = rateViewPresenterProvider.get();
    instance.extrasGetter = extrasGetterProvider.get();
    instance.messageToShare = messageToShareProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }

  /**
   * Each static setter assigns a single field from the provider passed in, calling get() once per
   * call.
   */
  public static void injectIsPremiumUser(MainActivity instance,
      Provider<Boolean> isPremiumUserProvider) {
    instance.isPremiumUser = isPremiumUserProvider.get();
  }

  public static void injectIsRooted(MainActivity instance,
      Provider<Boolean> isRootedProvider) {
    instance.isRooted = isRootedProvider.get();
  }

  public static void injectScreenshotManager(MainActivity instance,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    instance.screenshotManager = screenshotManagerProvider.get();
  }

  public static void injectAnalytics(MainActivity instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectPlusOneManager(MainActivity instance,
      Provider<PlusOneManager> plusOneManagerProvider) {
    instance.plusOneManager = plusOneManagerProvider.get();
  }

  /**
   * The method name differs from the field it sets: it assigns shareDialogBuilder.
   */
  public static void injectBuilderShareDialog(MainActivity instance,
      Provider<ShareDialog.Builder> builderShareDialogProvider) {
    instance.shareDialogBuilder = builderShareDialogProvider.get();
  }

  public static void injectRateDialogBuilder(MainActivity instance,
      Provider<RateDialogBuilder> rateDialogBuilderProvider) {
    instance.rateDialogBuilder = rateDialogBuilderProvider.get();
  }

  public static void injectRateViewPresenter(MainActivity instance,
      Provider<RateViewPresenter> rateViewPresenterProvider) {
    instance.rateViewPresenter = rateViewPresenterProvider.get();
  }

  public static void injectExtrasGetter(MainActivity instance,
      Provider<ExtrasGetter> extrasGetterProvider) {
    instance.extrasGetter = extrasGetterProvider.get();
  }

  public static void injectMessageToShare(MainActivity instance,
      Provider<String> messageToShareProvider) {
    instance.messageToShare = messageToShareProvider.get();
  }

  public static void injectIntentFactory(MainActivity instance,
      Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }
}
