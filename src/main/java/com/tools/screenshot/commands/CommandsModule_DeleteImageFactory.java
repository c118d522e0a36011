/*
 * Supplies the DELETE_IMAGE AsyncCommand to Dagger: get() pulls the DomainModel from its provider
 * and calls CommandsModule.provideDeleteImage, which wraps a new DeleteImageCommand, then throws
 * if the result is null. The factory keeps no result between calls, so each get() builds a fresh
 * command; proxyDeleteImage does the same build for a given DomainModel without the null check.
 */
package com.tools.screenshot.commands;

import ab.commands.AsyncCommand;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_DeleteImageFactory implements Factory<AsyncCommand<Image, Void, Boolean>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_DeleteImageFactory(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    // Assertions are checked only when enabled at run time.
    assert module != null;
    this.module = module;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  public static Factory<AsyncCommand<Image, Void, Boolean>> create(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_DeleteImageFactory(module, domainModelProvider);
  }

  @Override
  public AsyncCommand<Image, Void, Boolean> get() {
    return Preconditions.checkNotNull(
        CommandsModule.provideDeleteImage(domainModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AsyncCommand<Image, Void, Boolean> proxyDeleteImage(
      CommandsModule instance, 
      DomainModel domainModel) {
    return CommandsModule.provideDeleteImage(domainModel);
  }
}
