/*
 * Supplies the app's ISharedPreferences to Dagger: get() builds one from the module's
 * applicationContext through SimpleSharedPreferences.create and refuses a null result, while
 * proxyPreferences makes the same call on a given module without that check.
 */
package com.tools.screenshot.application;

import ab.preferences.ISharedPreferences;
import ab.preferences.SimpleSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_PreferencesFactory implements Factory<ISharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_PreferencesFactory(ApplicationModule module) {
    // The assert fires only when assertions are enabled, so otherwise a null module surfaces
    // later, inside get().
    assert module != null;
    this.module = module;
  }

  public static Factory<ISharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_PreferencesFactory(module);
  }

  @Override
  public ISharedPreferences get() {
    return Preconditions.checkNotNull(
        SimpleSharedPreferences.create(module.applicationContext), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ISharedPreferences proxyPreferences(ApplicationModule instance) {
    return SimpleSharedPreferences.create(instance.applicationContext);
  }
}
