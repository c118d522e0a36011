/*
 * Dagger Factory for the RecorderNotificationFactory binding. Each get() pulls a Context, the
 * shared PendingIntentProvider, the GET_BITMAP command and RecorderSettings from their Providers
 * and passes them, in that order, to NotificationModule.provideRecorderNotificationFactory. A new
 * factory is built on every call. create offers a static way to build this Factory, and the proxy
 * method calls the provider method directly.
 */
package com.tools.screenshot.ui.notifications;

import ab.commands.AsyncCommand;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.ui.settings.recorder.RecorderSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_RecordingNotificationManagerFactory
    implements Factory<RecorderNotificationFactory> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PendingIntentProvider> pendingIntentProvider;

  /**
   * Supplies the GET_BITMAP command. The factory built from it keeps that one command and reuses
   * it for every saved-video thumbnail.
   */
  private final Provider<AsyncCommand<Uri, Void, Bitmap>> commandGetBitmapProvider;

  private final Provider<RecorderSettings> recorderSettingsProvider;

  public NotificationModule_RecordingNotificationManagerFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<PendingIntentProvider> pendingIntentProvider,
      Provider<AsyncCommand<Uri, Void, Bitmap>> commandGetBitmapProvider,
      Provider<RecorderSettings> recorderSettingsProvider) {
    // These asserts fire only when assertions are enabled. Without them a null Provider is stored
    // and fails on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pendingIntentProvider != null;
    this.pendingIntentProvider = pendingIntentProvider;
    assert commandGetBitmapProvider != null;
    this.commandGetBitmapProvider = commandGetBitmapProvider;
    assert recorderSettingsProvider != null;
    this.recorderSettingsProvider = recorderSettingsProvider;
  }

  @Override
  public final RecorderNotificationFactory get() {
    // A null result becomes a NullPointerException with the message below, so this binding never
    // yields null.
    return Preconditions.checkNotNull(
        NotificationModule.provideRecorderNotificationFactory(
            contextProvider.get(),
            pendingIntentProvider.get(),
            commandGetBitmapProvider.get(),
            recorderSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecorderNotificationFactory> create(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<PendingIntentProvider> pendingIntentProvider,
      Provider<AsyncCommand<Uri, Void, Bitmap>> commandGetBitmapProvider,
      Provider<RecorderSettings> recorderSettingsProvider) {
    return new NotificationModule_RecordingNotificationManagerFactory(
        module,
        contextProvider,
        pendingIntentProvider,
        commandGetBitmapProvider,
        recorderSettingsProvider);
  }

  /** Proxies {@link NotificationModule#provideRecorderNotificationFactory(Context, PendingIntentProvider, AsyncCommand, RecorderSettings)}. */
  public static RecorderNotificationFactory proxyRecordingNotificationManager(
      NotificationModule instance,
      Context context,
      Object pendingIntentProvider,
      AsyncCommand<Uri, Void, Bitmap> commandGetBitmap,
      RecorderSettings recorderSettings) {
    // The Object argument is cast, so anything other than a PendingIntentProvider throws
    // ClassCastException.
    return NotificationModule.provideRecorderNotificationFactory(
        context, (PendingIntentProvider) pendingIntentProvider, commandGetBitmap, recorderSettings);
  }
}
