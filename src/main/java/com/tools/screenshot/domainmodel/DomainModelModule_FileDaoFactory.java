/*
 * Supplies the FileHelper to Dagger. It needs no dependencies, so get() just calls
 * DomainModelModule.createFileDao and throws if that returns null.
 */
package com.tools.screenshot.domainmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModelModule_FileDaoFactory implements Factory<FileHelper> {
  private final DomainModelModule module;

  public DomainModelModule_FileDaoFactory(DomainModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileHelper get() {
    // Every call to get() builds a new FileHelper through createFileDao, so any reuse must come
    // from how this factory is wrapped.
    return Preconditions.checkNotNull(
        DomainModelModule.createFileDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileHelper> create(DomainModelModule module) {
    return new DomainModelModule_FileDaoFactory(module);
  }

  /** Proxies {@link DomainModelModule#createFileDao()}. */
  public static FileHelper proxyFileDao(DomainModelModule instance) {
    return DomainModelModule.createFileDao();
  }
}
