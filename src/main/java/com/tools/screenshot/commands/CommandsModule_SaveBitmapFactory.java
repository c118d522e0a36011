/*
 * Supplies the SAVE_BITMAP AsyncCommand that takes a Bitmap and yields an Image: get() takes the
 * DomainModel from its provider, calls CommandsModule.provideSaveBitmap to wrap a new
 * SaveBitmapCommand, and throws if the result is null. proxySaveBitmap runs the same construction
 * on a given DomainModel without checking the result.
 */
package com.tools.screenshot.commands;

import ab.commands.AsyncCommand;

import android.graphics.Bitmap;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_SaveBitmapFactory implements Factory<AsyncCommand<Bitmap, Void, Image>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_SaveBitmapFactory(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    assert module != null;
    this.module = module;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  public static Factory<AsyncCommand<Bitmap, Void, Image>> create(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_SaveBitmapFactory(module, domainModelProvider);
  }

  @Override
  public AsyncCommand<Bitmap, Void, Image> get() {
    // No command is kept in the factory; each call constructs and wraps a new SaveBitmapCommand.
    return Preconditions.checkNotNull(
        CommandsModule.provideSaveBitmap(domainModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AsyncCommand<Bitmap, Void, Image> proxySaveBitmap(
      CommandsModule instance, 
      DomainModel domainModel) {
    return CommandsModule.provideSaveBitmap(domainModel);
  }
}
