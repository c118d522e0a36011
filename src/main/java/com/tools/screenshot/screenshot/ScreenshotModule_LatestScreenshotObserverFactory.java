/*
 * Supplies LatestScreenshotObserver instances from ScreenshotModule to the component's
 * latestScreenshotObserver provider. It holds the module and the two dependency providers. Each
 * get() reads both providers and calls the module method again, caching nothing, and the component
 * does not wrap it in DoubleCheck either.
 */
package com.tools.screenshot.screenshot;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotModule_LatestScreenshotObserverFactory implements Factory<LatestScreenshotObserver> {
  private final ScreenshotModule module;

  private final Provider<ButtonsComboPreference> buttonsComboPreferenceProvider;

  private final Provider<DomainModel> domainModelProvider;

  public ScreenshotModule_LatestScreenshotObserverFactory(
      ScreenshotModule module,
      Provider<ButtonsComboPreference> buttonsComboPreferenceProvider,
      Provider<DomainModel> domainModelProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument surfaces later as
    // a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert buttonsComboPreferenceProvider != null;
    this.buttonsComboPreferenceProvider = buttonsComboPreferenceProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public final LatestScreenshotObserver get() {
    // A null result from the module method throws NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.latestScreenshotObserver(buttonsComboPreferenceProvider.get(), domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LatestScreenshotObserver> create(
      ScreenshotModule module,
      Provider<ButtonsComboPreference> buttonsComboPreferenceProvider,
      Provider<DomainModel> domainModelProvider) {
    return new ScreenshotModule_LatestScreenshotObserverFactory(
        module, buttonsComboPreferenceProvider, domainModelProvider);
  }

  /** Proxies {@link ScreenshotModule#latestScreenshotObserver(ButtonsComboPreference, DomainModel)}. */
  public static LatestScreenshotObserver proxyLatestScreenshotObserver(
      ScreenshotModule instance,
      ButtonsComboPreference buttonsComboPreference,
      DomainModel domainModel) {
    // Calls the module directly, skipping the null check that get() applies.
    return instance.latestScreenshotObserver(buttonsComboPreference, domainModel);
  }
}
