/*
 * Supplies the BoolPreference that holds the verdict of the device check.
 * SetupModule.rootStatusPreference builds it around the SharedPreferences value from the provider.
 * The setup presenter writes this preference, and SetupModule.isRooted reads it for the triggers
 * graph. Because one shared instance serves both writer and readers, a verdict stored by one part
 * of the graph is seen by the others through the same preference object.
 */
package com.tools.screenshot.setup;

import android.content.SharedPreferences;

import com.tools.screenshot.preferences.BoolPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the stored root status. The component caches it, so one preference object serves the graph.
 */
public final class SetupModule_RootStatusPreferenceFactory implements Factory<BoolPreference> {
  private final SetupModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SetupModule_RootStatusPreferenceFactory(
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
  public BoolPreference get() {
    // Every call asks the SharedPreferences provider and the module method again. Caching comes
    // only from a DoubleCheck wrapper around this factory, as in DaggerTriggersComponent.
    return Preconditions.checkNotNull(
        SetupModule.rootStatusPreference(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoolPreference> create(
      SetupModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SetupModule_RootStatusPreferenceFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SetupModule#rootStatusPreference(SharedPreferences)}. */
  public static BoolPreference proxyRootStatusPreference(SetupModule instance, SharedPreferences sharedPreferences) {
    return SetupModule.rootStatusPreference(sharedPreferences);
  }
}
