/*
 * Supplies the LOAD_DIRECTORY AsyncCommand, which maps a directory String to a List of Image:
 * get() fetches the DomainModel and calls CommandsModule.provideLoadDirectory to wrap a new
 * LoadDirectoryCommand, rejecting null with an exception. Because nothing is stored between calls,
 * two get() calls give two separate command objects. proxyLoadDirectory builds the same from a
 * given DomainModel, unchecked.
 */
package com.tools.screenshot.commands;

import ab.commands.AsyncCommand;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CommandsModule_LoadDirectoryFactory implements Factory<AsyncCommand<String, Void, List<Image>>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_LoadDirectoryFactory(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    assert module != null;
    this.module = module;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  public static Factory<AsyncCommand<String, Void, List<Image>>> create(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_LoadDirectoryFactory(module, domainModelProvider);
  }

  @Override
  public AsyncCommand<String, Void, List<Image>> get() {
    // The DomainModel is looked up at call time, so it need not exist yet when the factory is
    // created.
    return Preconditions.checkNotNull(
        CommandsModule.provideLoadDirectory(domainModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AsyncCommand<String, Void, List<Image>> proxyLoadDirectory(
      CommandsModule instance, 
      DomainModel domainModel) {
    return CommandsModule.provideLoadDirectory(domainModel);
  }
}
