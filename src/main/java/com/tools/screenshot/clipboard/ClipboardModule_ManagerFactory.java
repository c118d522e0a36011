/*
 * Produces the ClipboardManager binding by handing the Context from its provider to the static
 * ClipboardModule.manager, failing with an exception on a null result; proxyManager does the same
 * for a given context without the check. Each get() fetches the Context again rather than keeping
 * one.
 */
package com.tools.screenshot.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClipboardModule_ManagerFactory implements Factory<ClipboardManager> {
  private final ClipboardModule module;

  private final Provider<Context> contextProvider;

  public ClipboardModule_ManagerFactory(
      ClipboardModule module, 
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<ClipboardManager> create(
      ClipboardModule module, 
      Provider<Context> contextProvider) {
    return new ClipboardModule_ManagerFactory(module, contextProvider);
  }

  @Override
  public ClipboardManager get() {
    // The Context is drawn from the provider on each call rather than stored, so the factory keeps
    // no Android object itself.
    return Preconditions.checkNotNull(
        ClipboardModule.manager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClipboardManager proxyManager(
      ClipboardModule instance, 
      Context context) {
    return ClipboardModule.manager(context);
  }
}
