/*
 * Supplies the LOAD_URI AsyncCommand that loads a single Image from a Uri: get() takes the
 * DomainModel from its provider, passes it to CommandsModule.provideLoadUri, which wraps a new
 * LoadImageCommand, and throws on a null result. proxyLoadUri performs the same construction for a
 * DomainModel the caller supplies, without that null check.
 */
package com.tools.screenshot.commands;

import ab.commands.AsyncCommand;

import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_LoadUriFactory implements Factory<AsyncCommand<Uri, Void, Image>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_LoadUriFactory(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    assert module != null;
    this.module = module;
    // With assertions off, a null provider is accepted here and only fails when get() calls it.
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  public static Factory<AsyncCommand<Uri, Void, Image>> create(
      CommandsModule module, 
      Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_LoadUriFactory(module, domainModelProvider);
  }

  @Override
  public AsyncCommand<Uri, Void, Image> get() {
    return Preconditions.checkNotNull(
        CommandsModule.provideLoadUri(domainModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AsyncCommand<Uri, Void, Image> proxyLoadUri(
      CommandsModule instance, 
      DomainModel domainModel) {
    return CommandsModule.provideLoadUri(domainModel);
  }
}
