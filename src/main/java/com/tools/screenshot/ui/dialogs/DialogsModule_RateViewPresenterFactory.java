/*
 * Builds the RateViewPresenter from the preferences provider by calling
 * DialogsModule.rateViewPresenter. This factory makes a new presenter on every get(). The single
 * shared instance that the @Singleton binding calls for comes from the component caching the
 * factory's result, not from this class.
 */
package com.tools.screenshot.ui.dialogs;

import ab.dialogs.RateViewPresenter;
import ab.preferences.ISharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogsModule_RateViewPresenterFactory implements Factory<RateViewPresenter> {
  private final DialogsModule module;

  private final Provider<ISharedPreferences> preferencesProvider;

  public DialogsModule_RateViewPresenterFactory(
      DialogsModule module, Provider<ISharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RateViewPresenter get() {
    // The preferences are fetched from the provider for each call. A null from the module method
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        DialogsModule.rateViewPresenter(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateViewPresenter> create(
      DialogsModule module, Provider<ISharedPreferences> preferencesProvider) {
    return new DialogsModule_RateViewPresenterFactory(module, preferencesProvider);
  }

  public static RateViewPresenter proxyRateViewPresenter(
      DialogsModule instance, ISharedPreferences preferences) {
    return DialogsModule.rateViewPresenter(preferences);
  }
}
