/*
 * Supplies a SortMenuPresenter typed to IItem for dependency injection. Each get call builds one
 * from the Analytics the provider gives and rejects a null result.
 */
package com.tools.screenshot.helpers;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_SortMenuPresenterVideoFactory
    implements Factory<SortMenuPresenter<IItem>> {
  private final HelperModule module;

  private final Provider<Analytics> analyticsProvider;

  public HelperModule_SortMenuPresenterVideoFactory(
      HelperModule module, Provider<Analytics> analyticsProvider) {
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SortMenuPresenter<IItem> get() {
    // Returns a new presenter on every call, so menu and comparator-provider state is never shared
    // between callers. HelperModule.provideSortMenuPresenter is generic, and the item type here is
    // inferred from this method's return type.
    return Preconditions.checkNotNull(
        HelperModule.provideSortMenuPresenter(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SortMenuPresenter<IItem>> create(
      HelperModule module, Provider<Analytics> analyticsProvider) {
    // Stores the module and provider and does no further checks.
    return new HelperModule_SortMenuPresenterVideoFactory(module, analyticsProvider);
  }

  /** Proxies {@link HelperModule#provideSortMenuPresenter(Analytics)}. */
  public static SortMenuPresenter<IItem> proxySortMenuPresenterVideo(
      HelperModule instance, Analytics analytics) {
    return HelperModule.provideSortMenuPresenter(analytics);
  }
}
