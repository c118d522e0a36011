/*
 * Assigns a TelecineService's five fields from the providers it keeps. injectMembers asks each
 * provider for one value, in a fixed order, and writes it straight into the matching field. Each
 * static inject method sets one field from a provider passed in and leaves the other fields as
 * they were. Each get happens once per injection, so whether two services share a recorder depends
 * on how the provider is scoped, not on this class. The fields are written directly, so they must
 * stay non-private and in this package.
 */
package com.tools.screenshot.recorder;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.RecorderNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five package-private injected fields of a TelecineService.
 */
public final class TelecineService_MembersInjector implements MembersInjector<TelecineService> {
  private final Provider<BaseRecorder> recorderProvider;

  private final Provider<RecorderNotificationFactory> notificationFactoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<MiscNotificationFactory> miscNotificationFactoryProvider;

  private final Provider<RecorderSettings> recorderSettingsProvider;

  public TelecineService_MembersInjector(
      Provider<BaseRecorder> recorderProvider,
      Provider<RecorderNotificationFactory> notificationFactoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<RecorderSettings> recorderSettingsProvider) {
    // These asserts guard only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored without complaint and fails with a NullPointerException when
    // injectMembers calls get on it.
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;
    assert notificationFactoryProvider != null;
    this.notificationFactoryProvider = notificationFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert miscNotificationFactoryProvider != null;
    this.miscNotificationFactoryProvider = miscNotificationFactoryProvider;
    assert recorderSettingsProvider != null;
    this.recorderSettingsProvider = recorderSettingsProvider;
  }

  /**
   * The arguments are in the same order as the constructor's. Every provider type differs, so
   * passing two providers in swapped positions fails to compile.
   */
  public static MembersInjector<TelecineService> create(
      Provider<BaseRecorder> recorderProvider,
      Provider<RecorderNotificationFactory> notificationFactoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<RecorderSettings> recorderSettingsProvider) {
    return new TelecineService_MembersInjector(
        recorderProvider,
        notificationFactoryProvider,
        analyticsProvider,
        miscNotificationFactoryProvider,
        recorderSettingsProvider);
  }

  @Override
  public void injectMembers(TelecineService instance) {
    // The null check comes first, so no provider is asked for a value that could not be stored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order. If a provider throws, the fields above it are already set
    // and the ones below keep their old values.
    instance.recorder = recorderProvider.get();
    instance.notificationFactory = notificationFactoryProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.miscNotificationFactory = miscNotificationFactoryProvider.get();
    instance.recorderSettings = recorderSettingsProvider.get();
  }

  /**
   * Only the recorder is set; the other four fields are untouched. With a null instance, the
   * provider is still called before the field write throws.
   */
  public static void injectRecorder(TelecineService instance, Provider<BaseRecorder> recorderProvider) {
    instance.recorder = recorderProvider.get();
  }

  public static void injectNotificationFactory(
      TelecineService instance, Provider<RecorderNotificationFactory> notificationFactoryProvider) {
    instance.notificationFactory = notificationFactoryProvider.get();
  }

  public static void injectAnalytics(TelecineService instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectMiscNotificationFactory(
      TelecineService instance, Provider<MiscNotificationFactory> miscNotificationFactoryProvider) {
    instance.miscNotificationFactory = miscNotificationFactoryProvider.get();
  }

  public static void injectRecorderSettings(
      TelecineService instance, Provider<RecorderSettings> recorderSettingsProvider) {
    instance.recorderSettings = recorderSettingsProvider.get();
  }
}
