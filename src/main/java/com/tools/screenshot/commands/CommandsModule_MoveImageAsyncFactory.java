/*
 * Supplies the MOVE_IMAGE AsyncCommand by taking the plain move-image Command from its provider
 * and wrapping it through CommandsModule.provideMoveImageAsync. The dependency is the Command
 * binding, not the DomainModel, so the move logic comes from whatever supplies that Command. get()
 * throws if the wrapper is null; proxyMoveImageAsync wraps a given Command without that check.
 */
package com.tools.screenshot.commands;

import ab.commands.AsyncCommand;
import ab.commands.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_MoveImageAsyncFactory implements Factory<AsyncCommand<MoveImageInput, Void, Boolean>> {
  private final CommandsModule module;

  private final Provider<Command<MoveImageInput, Void, Boolean>> commandProvider;

  public CommandsModule_MoveImageAsyncFactory(
      CommandsModule module, 
      Provider<Command<MoveImageInput, Void, Boolean>> commandProvider) {
    assert module != null;
    this.module = module;
    assert commandProvider != null;
    this.commandProvider = commandProvider;
  }

  public static Factory<AsyncCommand<MoveImageInput, Void, Boolean>> create(
      CommandsModule module, 
      Provider<Command<MoveImageInput, Void, Boolean>> commandProvider) {
    return new CommandsModule_MoveImageAsyncFactory(module, commandProvider);
  }

  @Override
  public AsyncCommand<MoveImageInput, Void, Boolean> get() {
    // The Command is requested at each get(), so whether the wrapped command is shared depends on
    // the provider behind commandProvider.
    return Preconditions.checkNotNull(
        CommandsModule.provideMoveImageAsync(commandProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AsyncCommand<MoveImageInput, Void, Boolean> proxyMoveImageAsync(
      CommandsModule instance, 
      Command<MoveImageInput, Void, Boolean> command) {
    return CommandsModule.provideMoveImageAsync(command);
  }
}
