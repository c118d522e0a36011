/*
 * Supplies the plain, synchronous MOVE_IMAGE Command: get() fetches the DomainModel and calls
 * CommandsModule.provideMoveImage, which builds a new MoveImageCommand, and rejects a null result
 * with an exception. This is the binding that the AsyncCommand version of move-image wraps.
 * proxyMoveImage builds the command for a given DomainModel without the null check.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_MoveImageFactory implements Factory<Command<MoveImageInput, Void, Boolean>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_MoveImageFactory(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    // Asserts here run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  public static Factory<Command<MoveImageInput, Void, Boolean>> create(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_MoveImageFactory(module, domainModelProvider);
  }

  @Override
  public Command<MoveImageInput, Void, Boolean> get() {
    return Preconditions.checkNotNull(
        CommandsModule.provideMoveImage(domainModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Command<MoveImageInput, Void, Boolean> proxyMoveImage(
      CommandsModule instance, 
      DomainModel domainModel) {
    return CommandsModule.provideMoveImage(domainModel);
  }
}
