/*
 * Produces a ClipboardService for Dagger by passing the ClipboardManager from its provider to the
 * static ClipboardModule.clipboardService. The manager is fetched at each get(), and a null
 * service is rejected with an exception; proxyClipboardService makes the same call with a manager
 * already in hand and without that check.
 */
package com.tools.screenshot.clipboard;

import android.content.ClipboardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClipboardModule_ClipboardServiceFactory implements Factory<ClipboardService> {
  private final ClipboardModule module;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  public ClipboardModule_ClipboardServiceFactory(
      ClipboardModule module, 
      Provider<ClipboardManager> clipboardManagerProvider) {
    assert module != null;
    this.module = module;
    assert clipboardManagerProvider != null;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  public static Factory<ClipboardService> create(
      ClipboardModule module, 
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new ClipboardModule_ClipboardServiceFactory(module, clipboardManagerProvider);
  }

  @Override
  public ClipboardService get() {
    // The provider is consulted here, so whatever binding supplies ClipboardManager is resolved
    // each time a service is requested.
    return Preconditions.checkNotNull(
        ClipboardModule.clipboardService(clipboardManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClipboardService proxyClipboardService(
      ClipboardModule instance, 
      ClipboardManager clipboardManager) {
    return ClipboardModule.clipboardService(clipboardManager);
  }
}
