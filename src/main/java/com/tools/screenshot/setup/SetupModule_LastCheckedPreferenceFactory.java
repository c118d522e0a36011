/*
 * Provides the LastCheckedPreference that the setup presenter reads to decide whether the device
 * check still has to run. It is built by SetupModule.lastCheckedPreference from the
 * SharedPreferences provider's value. Nothing is cached here, so each get() calls the module
 * method again. LastCheckedPreference keeps no value of its own and reads the shared preferences
 * on every get(), so instances that wrap the same SharedPreferences report the same stored time.
 */
package com.tools.screenshot.setup;

import android.content.SharedPreferences;

import com.tools.screenshot.setup.ui.activities.LastCheckedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the time of the last device check.
 */
public final class SetupModule_LastCheckedPreferenceFactory implements Factory<LastCheckedPreference> {
  private final SetupModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SetupModule_LastCheckedPreferenceFactory(
      SetupModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LastCheckedPreference get() {
    // The SharedPreferences provider is asked on each call. A null from the module method becomes
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        SetupModule.lastCheckedPreference(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LastCheckedPreference> create(
      SetupModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SetupModule_LastCheckedPreferenceFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SetupModule#lastCheckedPreference(SharedPreferences)}. */
  public static LastCheckedPreference proxyLastCheckedPreference(SetupModule instance, SharedPreferences sharedPreferences) {
    return SetupModule.lastCheckedPreference(sharedPreferences);
  }
}
