/*
 * Dagger injector for DetailsDialog. It keeps one Provider per field, fills both fields in
 * injectMembers, and offers one static method per field. Providers are asked again on every call.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.clipboard.ClipboardService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two injected fields of a DetailsDialog, reading both providers on every call.
 */
public final class DetailsDialog_MembersInjector implements MembersInjector<DetailsDialog> {
  private final Provider<ClipboardService> clipboardServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public DetailsDialog_MembersInjector(
      Provider<ClipboardService> clipboardServiceProvider, Provider<Analytics> analyticsProvider) {
    // Only checked when Java assertions are enabled; otherwise a null provider fails later, on
    // get().
    assert clipboardServiceProvider != null;
    this.clipboardServiceProvider = clipboardServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DetailsDialog> create(
      Provider<ClipboardService> clipboardServiceProvider, Provider<Analytics> analyticsProvider) {
    return new DetailsDialog_MembersInjector(clipboardServiceProvider, analyticsProvider);
  }

  @Override
  public final void injectMembers(DetailsDialog instance) {
    // Rejects a null dialog before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.clipboardService = clipboardServiceProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Sets only clipboardService and, unlike injectMembers, does not check instance for null.
   */
  public static void injectClipboardService(
      DetailsDialog instance, Provider<ClipboardService> clipboardServiceProvider) {
    instance.clipboardService = clipboardServiceProvider.get();
  }

  public static void injectAnalytics(DetailsDialog instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
