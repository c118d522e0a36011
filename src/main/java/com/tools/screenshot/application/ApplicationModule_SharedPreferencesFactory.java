/*
 * Supplies Android's default SharedPreferences for the module's applicationContext to Dagger;
 * get() turns a null result into an exception, and proxySharedPreferences makes the same lookup
 * for a given module without the check.
 */
package com.tools.screenshot.application;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_SharedPreferencesFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_SharedPreferencesFactory(module);
  }

  @Override
  public SharedPreferences get() {
    // Every call repeats the lookup; the factory holds no preferences object of its own, only the
    // module whose context it reads.
    return Preconditions.checkNotNull(
        PreferenceManager.getDefaultSharedPreferences(module.applicationContext), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferences proxySharedPreferences(ApplicationModule instance) {
    return PreferenceManager.getDefaultSharedPreferences(instance.applicationContext);
  }
}
