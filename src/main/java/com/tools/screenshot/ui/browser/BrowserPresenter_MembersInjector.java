/*
 * Sets five fields on a BrowserPresenter (prefUrl, analytics, imageActionHandler, domainModel and
 * intentFactory), each from its own Provider. DaggerBrowserComponent creates one instance from its
 * cached providers, and calling inject on that component runs injectMembers. The static inject
 * methods set a single field from a provider and leave the other fields as they are.
 */
package com.tools.screenshot.ui.browser;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.preferences.StringPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BrowserPresenter_MembersInjector implements MembersInjector<BrowserPresenter> {
  private final Provider<StringPreference> prefUrlProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<ImageActionHandler> imageActionHandlerProvider;
  private final Provider<DomainModel> domainModelProvider;
  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * The asserts only run when Java assertions are enabled; otherwise a null provider is stored and
   * fails later, on the first get.
   */
  public BrowserPresenter_MembersInjector(Provider<StringPreference> prefUrlProvider, Provider<Analytics> analyticsProvider, Provider<ImageActionHandler> imageActionHandlerProvider, Provider<DomainModel> domainModelProvider, Provider<IntentFactory> intentFactoryProvider) {  
    assert prefUrlProvider != null;
    this.prefUrlProvider = prefUrlProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert imageActionHandlerProvider != null;
    this.imageActionHandlerProvider = imageActionHandlerProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<BrowserPresenter> create(Provider<StringPreference> prefUrlProvider, Provider<Analytics> analyticsProvider, Provider<ImageActionHandler> imageActionHandlerProvider, Provider<DomainModel> domainModelProvider, Provider<IntentFactory> intentFactoryProvider) {  
      return new BrowserPresenter_MembersInjector(prefUrlProvider, analyticsProvider, imageActionHandlerProvider, domainModelProvider, intentFactoryProvider);
  }

  /**
   * Each static injector calls get() on the provider once and writes the value into one field of
   * the presenter.
   */
  public static void injectAnalytics(BrowserPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectDomainModel(BrowserPresenter instance, Provider<DomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectImageActionHandler(BrowserPresenter instance, Provider<ImageActionHandler> imageActionHandlerProvider) {
    instance.imageActionHandler = imageActionHandlerProvider.get();
  }

  public static void injectIntentFactory(BrowserPresenter instance, Provider<IntentFactory> intentFactoryProvider) {
    instance.intentFactory = intentFactoryProvider.get();
  }

  public static void injectPrefUrl(BrowserPresenter instance, Provider<StringPreference> prefUrlProvider) {
    instance.prefUrl = prefUrlProvider.get();
  }

  /**
   * Fields are filled in declaration order with one get() per provider; a null presenter throws
   * before any provider is touched.
   */
  @Override
  public final void injectMembers(BrowserPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.prefUrl = prefUrlProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.imageActionHandler = imageActionHandlerProvider.get();
    instance.domainModel = domainModelProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }
}
