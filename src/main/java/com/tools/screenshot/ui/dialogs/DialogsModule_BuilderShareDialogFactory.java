/*
 * Supplies ShareDialog.Builder objects. On every get() it reads the context and the SHARE message
 * from their providers and hands them to DialogsModule.builderShareDialog.
 */
package com.tools.screenshot.ui.dialogs;

import ab.dialogs.ShareDialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new ShareDialog.Builder with the SHARE message.
 */
public final class DialogsModule_BuilderShareDialogFactory implements Factory<ShareDialog.Builder> {
  private final DialogsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Read anew on each get(), so each builder receives whatever value the provider returns at that
   * moment.
   */
  private final Provider<String> messageProvider;

  public DialogsModule_BuilderShareDialogFactory(
      DialogsModule module, Provider<Context> contextProvider, Provider<String> messageProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert messageProvider != null;
    this.messageProvider = messageProvider;
  }

  @Override
  public ShareDialog.Builder get() {
    // A provider that throws stops get() before any builder exists. A null builder becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        DialogsModule.builderShareDialog(contextProvider.get(), messageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareDialog.Builder> create(
      DialogsModule module, Provider<Context> contextProvider, Provider<String> messageProvider) {
    return new DialogsModule_BuilderShareDialogFactory(module, contextProvider, messageProvider);
  }

  /**
   * Bypasses both the providers and the null check; the instance argument is not read.
   */
  public static ShareDialog.Builder proxyBuilderShareDialog(
      DialogsModule instance, Context context, String message) {
    return DialogsModule.builderShareDialog(context, message);
  }
}
