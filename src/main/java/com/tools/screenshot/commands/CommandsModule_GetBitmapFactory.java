/*
 * Supplies the GET_BITMAP AsyncCommand, which turns a Uri into a Bitmap: get() resolves the
 * SafeMediaMetadataRetriever.Factory from its provider and hands it to
 * CommandsModule.provideGetBitmap, which wraps a new GetBitmapCommand. A null result makes get()
 * throw with the given message. proxyGetBitmap takes the retriever factory directly and skips that
 * check.
 */
package com.tools.screenshot.commands;

import ab.commands.AsyncCommand;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_GetBitmapFactory implements Factory<AsyncCommand<Uri, Void, Bitmap>> {
  private final CommandsModule module;

  private final Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  public CommandsModule_GetBitmapFactory(
      CommandsModule module, 
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static Factory<AsyncCommand<Uri, Void, Bitmap>> create(
      CommandsModule module, 
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    return new CommandsModule_GetBitmapFactory(module, factoryProvider);
  }

  @Override
  public AsyncCommand<Uri, Void, Bitmap> get() {
    // Unlike the other command factories this one needs no DomainModel; only the retriever factory
    // reaches the command.
    return Preconditions.checkNotNull(
        CommandsModule.provideGetBitmap(factoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AsyncCommand<Uri, Void, Bitmap> proxyGetBitmap(
      CommandsModule instance, 
      SafeMediaMetadataRetriever.Factory factory) {
    return CommandsModule.provideGetBitmap(factory);
  }
}
