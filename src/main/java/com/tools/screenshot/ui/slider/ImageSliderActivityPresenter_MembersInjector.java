/*
 * A Dagger MembersInjector that fills the ten injected fields of ImageSliderActivityPresenter from
 * Providers. create and the constructor take one Provider per field. injectMembers calls get() on
 * each Provider and assigns the result, and each static inject method does the same for a single
 * field. Every injection calls get() again, so whether two presenters share an instance depends
 * only on how each Provider is scoped.
 */
package com.tools.screenshot.ui.slider;

import ab.commands.AsyncCommand;

import android.net.Uri;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.clipboard.ClipboardService;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ImageSliderActivityPresenter_MembersInjector
    implements MembersInjector<ImageSliderActivityPresenter> {
  /**
   * One final Provider field per injected presenter member, each set once in the constructor.
   */
  private final Provider<DomainModel> domainModelProvider;
  private final Provider<Boolean> isPremiumUserProvider;
  private final Provider<ImageActionHandler> imageActionHandlerProvider;
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SettingsApplier> settingsApplierProvider;
  private final Provider<IntentFactory> intentFactoryProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ClipboardService> clipboardServiceProvider;
  /**
   * URI-loading command, assigned to loadUriCommand.
   */
  private final Provider<AsyncCommand<Uri, Void, Image>> commandLoadUriProvider;
  /**
   * Command producing a list of images, assigned to loadDirectoryCommand.
   */
  private final Provider<AsyncCommand<String, Void, List<Image>>> commandLoadImagesProvider;

  public ImageSliderActivityPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<AsyncCommand<Uri, Void, Image>> commandLoadUriProvider,
      Provider<AsyncCommand<String, Void, List<Image>>> commandLoadImagesProvider) {
    // These Java asserts reject a null provider only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, at get().
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert imageActionHandlerProvider != null;
    this.imageActionHandlerProvider = imageActionHandlerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert settingsApplierProvider != null;
    this.settingsApplierProvider = settingsApplierProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert clipboardServiceProvider != null;
    this.clipboardServiceProvider = clipboardServiceProvider;
    assert commandLoadUriProvider != null;
    this.commandLoadUriProvider = commandLoadUriProvider;
    assert commandLoadImagesProvider != null;
    this.commandLoadImagesProvider = commandLoadImagesProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface, with its
   * arguments in the constructor's order.
   */
  public static MembersInjector<ImageSliderActivityPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<AsyncCommand<Uri, Void, Image>> commandLoadUriProvider,
      Provider<AsyncCommand<String, Void, List<Image>>> commandLoadImagesProvider) {
    return new ImageSliderActivityPresenter_MembersInjector(
        domainModelProvider,
        isPremiumUserProvider,
        imageActionHandlerProvider,
        analyticsProvider,
        settingsApplierProvider,
        intentFactoryProvider,
        navigatorProvider,
        clipboardServiceProvider,
        commandLoadUriProvider,
        commandLoadImagesProvider);
  }

  @Override
  public void injectMembers(ImageSliderActivityPresenter instance) {
    // A null instance fails at once with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Fields are assigned one by one in this order. If a provider throws, the fields before it are
    // already set and the rest keep their old values.
    instance.domainModel = domainModelProvider.get();
    // Unboxing: a provider returning null here throws NullPointerException.
    instance.premiumUser = isPremiumUserProvider.get();
    instance.imageActionHandler = imageActionHandlerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.settingsApplier = settingsApplierProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.clipboardService = clipboardServiceProvider.get();
    instance.loadUriCommand = commandLoadUriProvider.get();
    instance.loadDirectoryCommand = commandLoadImagesProvider.get();
  }

  /**
   * Each static helper sets one field from one Provider, for callers that inject a single member
   * instead of the whole instance.
   */
  public static void injectDomainModel(
      ImageSliderActivityPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectIsPremiumUser(
      ImageSliderActivityPresenter instance, Provider<Boolean> isPremiumUserProvider) {
    instance.premiumUser = isPremiumUserProvider.get();
  }

  public static void injectImageActionHandler(
      ImageSliderActivityPresenter instance, Provider<ImageActionHandler> imageActionHandlerProvider) {
    instance.imageActionHandler = imageActionHandlerProvider.get();
  }

  public static void injectAnalytics(
      ImageSliderActivityPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectSettingsApplier(
      ImageSliderActivityPresenter instance, Provider<SettingsApplier> settingsApplierProvider) {
    instance.settingsApplier = settingsApplierProvider.get();
  }

  public static void injectIntentFactory(
      ImageSliderActivityPresenter instance, Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }

  public static void injectNavigator(
      ImageSliderActivityPresenter instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectClipboardService(
      ImageSliderActivityPresenter instance, Provider<ClipboardService> clipboardServiceProvider) {
    instance.clipboardService = clipboardServiceProvider.get();
  }

  public static void injectCommandLoadUri(
      ImageSliderActivityPresenter instance, Provider<AsyncCommand<Uri, Void, Image>> commandLoadUriProvider) {
    instance.loadUriCommand = commandLoadUriProvider.get();
  }

  public static void injectCommandLoadImages(
      ImageSliderActivityPresenter instance,
      Provider<AsyncCommand<String, Void, List<Image>>> commandLoadImagesProvider) {
    // Writes the same field that injectMembers fills from commandLoadImagesProvider.
    instance.loadDirectoryCommand = commandLoadImagesProvider.get();
  }
}
