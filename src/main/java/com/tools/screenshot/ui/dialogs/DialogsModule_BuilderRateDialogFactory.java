/*
 * Supplies RateDialogBuilder objects to the injection graph. On each get() it pulls the presenter,
 * intent provider and analytics from their providers and passes them to
 * DialogsModule.builderRateDialog. create() is how the factory itself is built, and
 * proxyBuilderRateDialog() reaches the same static method with values the caller already holds.
 */
package com.tools.screenshot.ui.dialogs;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.intents.IntentProvider;

import com.tools.screenshot.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new RateDialogBuilder from the three providers.
 */
public final class DialogsModule_BuilderRateDialogFactory implements Factory<RateDialogBuilder> {
  private final DialogsModule module;

  private final Provider<RateViewPresenter> rateViewPresenterProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<Analytics> analyticsProvider;

  public DialogsModule_BuilderRateDialogFactory(
      DialogsModule module,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<IntentProvider> intentProvider,
      Provider<Analytics> analyticsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later in get() with a NullPointerException.
    assert module != null;
    this.module = module;
    assert rateViewPresenterProvider != null;
    this.rateViewPresenterProvider = rateViewPresenterProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RateDialogBuilder get() {
    // All three providers are read before the builder is made. checkNotNull turns a null from the
    // module method into a NullPointerException with this message, so callers of get() never
    // receive null.
    return Preconditions.checkNotNull(
        DialogsModule.builderRateDialog(
            rateViewPresenterProvider.get(), intentProvider.get(), analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateDialogBuilder> create(
      DialogsModule module,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<IntentProvider> intentProvider,
      Provider<Analytics> analyticsProvider) {
    return new DialogsModule_BuilderRateDialogFactory(
        module, rateViewPresenterProvider, intentProvider, analyticsProvider);
  }

  /**
   * The instance argument is taken but not read. The result equals what get() would build from
   * these values, without the null check.
   */
  public static RateDialogBuilder proxyBuilderRateDialog(
      DialogsModule instance,
      RateViewPresenter rateViewPresenter,
      IntentProvider intentProvider,
      Analytics analytics) {
    return DialogsModule.builderRateDialog(rateViewPresenter, intentProvider, analytics);
  }
}
